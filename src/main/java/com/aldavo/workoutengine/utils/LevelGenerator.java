/*
 * Holds nine fixed integer tables and passes them, level by level, into WorkoutLevelGenerator,
 * printing the joined results to standard output. The constructor fills every table that the four
 * generate methods read. Each generate method creates one WorkoutLevelGenerator per level and
 * passes it a level number, a lower and an upper bound, two more integers and one table. It calls
 * generate() right away and concatenates the strings in level order. Nothing is returned or kept,
 * so each call redoes all the work and prints again.
 */
package com.aldavo.workoutengine.utils;

import java.util.Arrays;
import java.util.List;

public class LevelGenerator{

	/**
	 * Within this class these fields are assigned only in the constructor. Arrays.asList builds
	 * each table, so rows can be overwritten with set, but adding or removing elements throws
	 * UnsupportedOperationException.
	 */
	List<List<Integer>> baseSetTable;
	List<List<Integer>> advancedSetTable;
	List<List<Integer>> ladderTable;
	List<List<Integer>> shortRestTable;
	List<List<Integer>> situpLateTable;
	List<List<Integer>> squatLateTable;
	List<List<Integer>> squatTable;
	List<List<Integer>> situpTable;
	List<List<Integer>> situpAdvancedTable;

	public LevelGenerator(){
		// Six rows of five values. generate1to100 uses this table for levels 1-8, and
		// generate1to50 uses it for levels 1-3.
		baseSetTable = Arrays.asList(
				Arrays.asList(15,19,15,15,21),
				Arrays.asList(18,22,17,17,23),
				Arrays.asList(20,26,20,20,25),
				Arrays.asList(21,24,21,21,27),
				Arrays.asList(23,27,23,23,30),
				Arrays.asList(25,30,25,25,33)
		);

		// Rows here differ in length: the first has five values and the other two have nine. Code
		// that reads a row must not assume a fixed width. Used for levels 9-12 of generate1to100.
		advancedSetTable = Arrays.asList(
				Arrays.asList(30,45,35,35,55),
				Arrays.asList(20,20,25,25,20,20,20,20,55),
				Arrays.asList(25,25,35,35,25,25,20,20,60)
		);

		// Ten rows of five, used for levels 7-10 of generate1to50.
		ladderTable = Arrays.asList(
				Arrays.asList(8,10,8,8,10),
				Arrays.asList(9,11,9,9,11),
				Arrays.asList(9,12,9,9,12),
				Arrays.asList(10,13,10,10,13),
				Arrays.asList(10,14,10,10,14),
				Arrays.asList(11,15,11,11,15),
				Arrays.asList(12,16,12,12,16),
				Arrays.asList(13,17,13,13,17),
				Arrays.asList(14,18,14,14,17),
				Arrays.asList(15,18,15,14,18)
		);

		// Eight rows of five, used for levels 4-6 of generate1to50. Its first two rows and its
		// last row match the first two and the last of ladderTable.
		shortRestTable = Arrays.asList(
				Arrays.asList(8,10,8,8,10),
				Arrays.asList(9,11,9,9,11),
				Arrays.asList(9,13,10,9,12),
				Arrays.asList(10,14,10,10,14),
				Arrays.asList(11,15,11,11,15),
				Arrays.asList(12,17,12,12,16),
				Arrays.asList(14,18,14,13,17),
				Arrays.asList(15,18,15,14,18)
		);

		// Six rows of ten, the widest rows here, used by generate1to300SitUps for levels 11-15.
		situpLateTable = Arrays.asList(
				Arrays.asList(26,30,30,26,26,25,25,25,25,26),
				Arrays.asList(28,30,30,27,27,25,25,25,25,28),
				Arrays.asList(29,31,31,27,27,25,25,25,25,30),
				Arrays.asList(29,31,31,27,27,26,26,25,25,32),
				Arrays.asList(29,31,31,27,27,27,26,26,26,33),
				Arrays.asList(29,31,31,27,27,27,27,26,26,34)
		);

		// Six rows of eight, used by generate1to300Squats for levels 11-15.
		squatLateTable = Arrays.asList(
				Arrays.asList(48,48,50,50,50,50,50,55),
				Arrays.asList(50,50,52,52,52,50,50,55),
				Arrays.asList(52,52,54,54,52,52,50,57),
				Arrays.asList(54,54,56,56,54,52,52,57),
				Arrays.asList(56,56,58,58,54,54,52,59),
				Arrays.asList(58,58,60,60,56,54,54,60)
		);

		// Six rows of six, used by generate1to300Squats for levels 1-10.
		squatTable = Arrays.asList(
				Arrays.asList(50,50,52,52,52,60),
				Arrays.asList(52,52,52,52,52,60),
				Arrays.asList(56,52,52,52,52,60),
				Arrays.asList(58,56,52,52,52,60),
				Arrays.asList(58,56,56,54,52,62),
				Arrays.asList(58,58,56,54,54,64)
		);


		// Six rows of six, used for sit-up levels 1-5.
		situpTable = Arrays.asList(
				Arrays.asList(18,23,23,20,20,25),
				Arrays.asList(18,24,24,20,20,25),
				Arrays.asList(18,24,24,21,21,25),
				Arrays.asList(19,24,24,21,21,25),
				Arrays.asList(20,24,24,21,21,26),
				Arrays.asList(20,25,25,22,22,26)
		);

		// Six rows of eight, used for sit-up levels 6-10.
		situpAdvancedTable = Arrays.asList(
				Arrays.asList(25,31,31,25,25,25,25,30),
				Arrays.asList(26,32,32,25,25,25,25,31),
				Arrays.asList(26,33,33,25,25,25,25,32),
				Arrays.asList(26,33,33,26,26,25,25,33),
				Arrays.asList(26,34,34,26,26,26,25,34),
				Arrays.asList(26,34,34,27,27,26,25,35)
		);

	}

	/**
	 * Builds twelve levels. Levels 1-8 pass 120 and 30 with baseSetTable, and levels 9-12 switch
	 * as noted below.
	 */
	public void generate1to100(){

		String l1 = new WorkoutLevelGenerator(1, 0, 5,120,30,baseSetTable).generate();
		String l2 = new WorkoutLevelGenerator(2,6,10,120,30,baseSetTable).generate();
		String l3 = new WorkoutLevelGenerator(3,11,15,120,30,baseSetTable).generate();
		String l4 = new WorkoutLevelGenerator(4,16,20,120,30,baseSetTable).generate();
		String l5 = new WorkoutLevelGenerator(5,21,25,120,30,baseSetTable).generate();
		String l6 = new WorkoutLevelGenerator(6,31,40,120,30,baseSetTable).generate();
		String l7 = new WorkoutLevelGenerator(7,41,50,120,30,baseSetTable).generate();
		String l8 = new WorkoutLevelGenerator(8,51,60,120,30,baseSetTable).generate();
		// From level 9 the rest time and table maximum change from 120 and 30 to 60 and 60, with
		// the switch to advancedSetTable.
		String l9 = new WorkoutLevelGenerator(9,61,70,60,60,advancedSetTable).generate();
		String l10 = new WorkoutLevelGenerator(10,71,80,60,60,advancedSetTable).generate();
		String l11 = new WorkoutLevelGenerator(11,81,90,60,60,advancedSetTable).generate();
		String l12 = new WorkoutLevelGenerator(12,91,100,60,60,advancedSetTable).generate();

		// A single println adds no separator between levels, so any spacing has to come from
		// generate().
		System.out.println(l1+l2+l3+l4+l5+l6+l7+l8+l9+l10+l11+l12);

	}

	/**
	 * Fifteen levels with back-to-back bounds of twenty (0-20, 21-40, up to 281-300) and a fixed
	 * 60. The fifth argument steps from 100 to 175 to 210 at levels 6 and 11, the same points
	 * where the table changes.
	 */
	public void generate1to300SitUps(){

		String l1 = new WorkoutLevelGenerator(1, 0, 20,60,100,situpTable).generate();
		String l2 = new WorkoutLevelGenerator(2,21,40,60,100,situpTable).generate();
		String l3 = new WorkoutLevelGenerator(3,41,60,60,100,situpTable).generate();
		String l4 = new WorkoutLevelGenerator(4,61,80,60,100,situpTable).generate();
		String l5 = new WorkoutLevelGenerator(5,81,100,60,100,situpTable).generate();
		String l6 = new WorkoutLevelGenerator(6,101,120,60,175,situpAdvancedTable).generate();
		String l7 = new WorkoutLevelGenerator(7,121,140,60,175,situpAdvancedTable).generate();
		String l8 = new WorkoutLevelGenerator(8,141,160,60,175,situpAdvancedTable).generate();
		String l9 = new WorkoutLevelGenerator(9,161,180,60,175,situpAdvancedTable).generate();
		String l10 = new WorkoutLevelGenerator(10,181,200,60,175,situpAdvancedTable).generate();
		String l11 = new WorkoutLevelGenerator(11,201,220,60,210,situpLateTable).generate();
		String l12 = new WorkoutLevelGenerator(12,221,240,60,210,situpLateTable).generate();
		String l13 = new WorkoutLevelGenerator(13,241,260,60,210,situpLateTable).generate();
		String l14 = new WorkoutLevelGenerator(14,261,280,60,210,situpLateTable).generate();
		String l15 = new WorkoutLevelGenerator(15,281,300,60,210,situpLateTable).generate();

		System.out.println(l1+l2+l3+l4+l5+l6+l7+l8+l9+l10+l11+l12+l13+l14+l15);
	}

	/**
	 * Uses the same fifteen bounds as the sit-up run. The fifth argument stays 220 for levels 1-10
	 * on squatTable, then becomes 260 with squatLateTable for levels 11-15.
	 */
	public void generate1to300Squats(){

		String l1 = new WorkoutLevelGenerator(1, 0, 20,60,220,squatTable).generate();
		String l2 = new WorkoutLevelGenerator(2,21,40,60,220,squatTable).generate();
		String l3 = new WorkoutLevelGenerator(3,41,60,60,220,squatTable).generate();
		String l4 = new WorkoutLevelGenerator(4,61,80,60,220,squatTable).generate();
		String l5 = new WorkoutLevelGenerator(5,81,100,60,220,squatTable).generate();
		String l6 = new WorkoutLevelGenerator(6,101,120,60,220,squatTable).generate();
		String l7 = new WorkoutLevelGenerator(7,121,140,60,220,squatTable).generate();
		String l8 = new WorkoutLevelGenerator(8,141,160,60,220,squatTable).generate();
		String l9 = new WorkoutLevelGenerator(9,161,180,60,220,squatTable).generate();
		String l10 = new WorkoutLevelGenerator(10,181,200,60,220,squatTable).generate();
		String l11 = new WorkoutLevelGenerator(11,201,220,60,260,squatLateTable).generate();
		String l12 = new WorkoutLevelGenerator(12,221,240,60,260,squatLateTable).generate();
		String l13 = new WorkoutLevelGenerator(13,241,260,60,260,squatLateTable).generate();
		String l14 = new WorkoutLevelGenerator(14,261,280,60,260,squatLateTable).generate();
		String l15 = new WorkoutLevelGenerator(15,281,300,60,260,squatLateTable).generate();

		System.out.println(l1+l2+l3+l4+l5+l6+l7+l8+l9+l10+l11+l12+l13+l14+l15);
	}

	/**
	 * Ten levels with bounds in fives, from 0-5 to 46-50, all passing 120. Levels 1-3 pass 30 on
	 * baseSetTable. Levels 4-10 pass 20, first on shortRestTable and then on ladderTable from
	 * level 7.
	 */
	public void generate1to50(){

		String l1 = new WorkoutLevelGenerator(1, 0, 5,120,30,baseSetTable).generate();
		String l2 = new WorkoutLevelGenerator(2,6,10,120,30,baseSetTable).generate();
		String l3 = new WorkoutLevelGenerator(3,11,15,120,30,baseSetTable).generate();
		String l4 = new WorkoutLevelGenerator(4,16,20,120,20,shortRestTable).generate();
		String l5 = new WorkoutLevelGenerator(5,21,25,120,20,shortRestTable).generate();
		String l6 = new WorkoutLevelGenerator(6,26,30,120,20,shortRestTable).generate();
		String l7 = new WorkoutLevelGenerator(7,31,35,120,20,ladderTable).generate();
		String l8 = new WorkoutLevelGenerator(8,36,40,120,20,ladderTable).generate();
		String l9 = new WorkoutLevelGenerator(9,41,45,120,20,ladderTable).generate();
		String l10 = new WorkoutLevelGenerator(10,46,50,120,20,ladderTable).generate();

		System.out.println(l1+l2+l3+l4+l5+l6+l7+l8+l9+l10);
	}
}
