/*
 * Builds a singly linked chain of workout states from a workout's sets. The chain starts with a
 * warm-up of value 60 and a rest, then has one work state per set, with a rest between consecutive
 * sets. Callers step through the chain with getNext, which moves current forward and notifies an
 * optional listener. setCurrent writes an edited value back into the original workout's set list.
 * getTotal, getFinalWorkout and toString read only the collected work states.
 */
package com.aldavo.workoutengine.utils;

import com.aldavo.workoutengine.enums.WorkoutMode;
import com.aldavo.workoutengine.interfaces.WorkoutStateListener;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutController implements Serializable{
    Workout workout;
    WorkoutState current;
    List<WorkoutState> workStates = new ArrayList<>();
    /**
     * Maps each work state's id to its index in the workout's set list, so setCurrent can find the
     * set to overwrite.
     */
    Map<Integer, Integer> indexByStateId = new HashMap<>();
    /**
     * Transient, so it is not serialized and stays null after deserialization until setListener is
     * called again.
     */
    transient WorkoutStateListener listener;

    public WorkoutController(Workout workout) {
        this.workout = workout;
        createChain();
    }

    private void createChain(){
        int nextId = 0;
        int idx = 0;
        // Ids count up from 0 in chain order. For sets [5, 8] the chain is warm-up 0, rest 1, work
        // 2 (index 0), rest 3, work 4 (index 1). If the set list is empty, the chain ends at the
        // first rest.
        current = new WorkoutState(nextId, WorkoutMode.WARM_UP, 60);
        WorkoutState last = new WorkoutState(++nextId, WorkoutMode.REST, workout.getRestTime());
        current.setNext(last);

        while(idx < workout.getSets().size()){
            WorkoutState ws = new WorkoutState(++nextId, WorkoutMode.WORK, workout.getSets().get(idx));
            workStates.add(ws);
            last.setNext(ws);
            indexByStateId.put(nextId, idx);
            ++idx;
            // No rest is added after the last set, so the final work state is the end of the
            // chain.
            if(idx != workout.getSets().size()){
                last = new WorkoutState(++nextId, WorkoutMode.REST, workout.getRestTime());
                ws.setNext(last);
            }
        }
    }

    public WorkoutState getCurrent() {
        return current;
    }

    public Workout getFinalWorkout(){
        Workout finalWorkout = new Workout();
        finalWorkout.setWorkoutType(workout.getWorkoutType());
        finalWorkout.setDayBreaksAfter(workout.getDayBreaksAfter());
        finalWorkout.setLastMax(workout.isLastMax());
        finalWorkout.setRestTime(workout.getRestTime());
        List<Integer> sets = new ArrayList<>();
        for(WorkoutState ws : workStates){
            WorkoutMode wm = ws.getMode();
            if(wm == WorkoutMode.WORK_MAX || wm == WorkoutMode.WORK){
                sets.add(ws.getValue());
            }
        }
        finalWorkout.setSets(sets);
        return finalWorkout;
    }

    public WorkoutState getNext(){
        // Moves to whatever the current state links to next. The listener hears of the new state
        // before it is returned.
        WorkoutState next = current.getNext();
        this.current = next;
        if(listener != null){
            listener.stateChanged(next);
        }
        return current;
    }

    public Workout getOriginalWorkout() {
        return workout;
    }

    public int getTotal(){
        int total = 0;
        // Adds only the work state values, without warm-up and rest. Work values 5 and 8 give 13.
        for(WorkoutState ws : workStates){
            total += ws.getValue();
        }
        return total;
    }


    public List<WorkoutState> getWorksWorkoutStates() {
        // Returns the live internal list, so changes made by callers affect getTotal and
        // getFinalWorkout.
        return workStates;
    }

    public void setCurrent(int value) {
        // Warm-up and rest states are ignored, so calling this during a rest changes nothing.
        if(current != null && (current.getMode() == WorkoutMode.WORK || current.getMode() == WorkoutMode.WORK_MAX)) {
            int index = indexByStateId.get(current.getId());
            // Writes into the original workout's set list, not into the WorkoutState objects.
            workout.getSets().set(index, value);
        }
    }

    public void setListener(WorkoutStateListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        for(WorkoutState ws : workStates){
            sb.append(ws.getValue());
            sb.append(" ");
        }
        return sb.toString();
    }
}
