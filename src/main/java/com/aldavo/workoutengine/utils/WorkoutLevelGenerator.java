package com.aldavo.workoutengine.utils;

import java.util.List;

class WorkoutLevelGenerator {

    int levelId;
    int minimumRepetitions;
    int maximumRepetitions;
    int restTime;
    int tableMaximum;

    List<List<Integer>> rows;

    public WorkoutLevelGenerator(int levelId, int minimumRepetitions, int maximumRepetitions, int restTime, int tableMaximum, List<List<Integer>> rows) {
        this.levelId = levelId;
        this.minimumRepetitions = minimumRepetitions;
        this.maximumRepetitions = maximumRepetitions;
        this.restTime = restTime;
        this.tableMaximum = tableMaximum;
        this.rows = rows;
    }

    String header(int dayBreaksAfter){
        // One line per row, starting with a newline. The table maximum is left out of the header,
        // and the true flag is fixed.
        return "\n" + levelId + ";" + minimumRepetitions + ";" + maximumRepetitions + ";" + restTime + ";true;" + dayBreaksAfter +";";
    }

    public String generate(){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < rows.size(); ++i){
            // Rows 2, 5, 7 and 9 get 2 in the last header field; all other rows get 1.
            sb.append(header(i == 2 || i == 5 || i == 7 || i == 9? 2 : 1));
            List<Integer> row = rows.get(i);
            for(int j = 0; j < row.size(); ++j){
                // Integer math, multiplying before dividing. For example 10 * 3 / 4 gives 7. If
                // tableMaximum is zero this throws ArithmeticException.
                sb.append(row.get(j) * maximumRepetitions / tableMaximum).append(";");
            }
        }
        // Ends with a header using 2 and a single value of maximumRepetitions + 1.
        sb.append(header(2)).append(maximumRepetitions + 1);
        return sb.toString();
    }
}
