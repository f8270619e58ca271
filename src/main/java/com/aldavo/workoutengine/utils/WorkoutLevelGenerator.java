package com.aldavo.workoutengine.utils;

import java.util.List;

class WorkoutLevelGenerator {

    int levelOne;
    int levelTwo;
    int levelThree;
    int levelFour;
    int levelFive;

    List<List<Integer>> rows;

    public WorkoutLevelGenerator(int levelOne, int levelTwo, int levelThree, int levelFour, int levelFive, List<List<Integer>> rows) {
        this.levelOne = levelOne;
        this.levelTwo = levelTwo;
        this.levelThree = levelThree;
        this.levelFour = levelFour;
        this.levelFive = levelFive;
        this.rows = rows;
    }

    String header(int dbA){
        // One line per row, starting with a newline. The fifth level is left out of the header,
        // and the true flag is fixed.
        return "\n" + levelOne + ";" + levelTwo + ";" + levelThree + ";" + levelFour + ";true;" + dbA +";";
    }

    public String generate(){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < rows.size(); ++i){
            // Rows 2, 5, 7 and 9 get 2 in the last header field; all other rows get 1.
            sb.append(header(i == 2 || i == 5 || i == 7 || i == 9? 2 : 1));
            List<Integer> row = rows.get(i);
            for(int j = 0; j < row.size(); ++j){
                // Integer math, multiplying before dividing. For example 10 * 3 / 4 gives 7. If
                // levelFive is zero this throws ArithmeticException.
                sb.append(row.get(j) * levelThree / levelFive).append(";");
            }
        }
        // Ends with a header using 2 and a single value of levelThree + 1.
        sb.append(header(2)).append(levelThree + 1);
        return sb.toString();
    }
}
