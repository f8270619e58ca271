/*
 * Singleton bean holding predefined FAQ entries as public final fields. Two of them carry button
 * actions that open the how-to-train or warm-up activity through the injected root context. The
 * fields are initialized in declaration order when the instance is constructed. Their method
 * references bind to this instance, so the context is only read when a button is actually clicked.
 */
package com.aldavo.workoutengine.model;

import android.content.Context;
import android.content.Intent;

import com.aldavo.workoutengine.activities.HowToTrainActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class FaqCollection {

    /**
     * Assigned by the subclass's init_ after construction. It is therefore still null while the
     * Faq field initializers run, which is harmless because the click handlers read it only later.
     */
    @RootContext
    Context context;

    /**
     * The method reference captures this instance. Pressing the "How to train" button calls
     * onHowToTrainClick, which runs runHowToTrain.
     */
    public final Faq FAQ_HOW_TO_TRAIN = new Faq("How to correctly do excercises?","We have "+
            "prepared detailed description of how to correctly make exercises. Press button "+
            "bellow to see how to train.", "How to train", this::onHowToTrainClick);

    public final Faq FAQ_DO_I_HAVE_TO_MAKE_DAY_BREAKS = new Faq("Do I have to make day breaks?", "If"+
            " your body regenerates faster, you don't have to take them. This is our suggestion"+
            " because most people need such a break to regenerate muscles. If you have reached"+
            " a higher level of exercise and you feel muscle pain, an extra day break or two"+
            " will only be in your favor.");

    public final Faq FAQ_DO_BREAKS_BETWEEN_EXCERCISE_MUST_BE_ACCURATE_TO_SECONDS =
            new Faq("Do breaks between excercise must be accurate to seconds",
                    "The breaks between exercises have been selected to maximize"+
                    " the effectiveness of training. If they are too short for you,"+
                    " you can always adapt them to your own capabilities.");

    public final Faq FAQ_WHAT_IF_I_CAN_REACH_NEXT_LEVEL = new Faq("What if I can't reach the next level?",
            "Each of us has a certain capacity. Our body uses its potential better with each training."+
            " If you started having problems with exercise, it means that your real muscle development has "+
            "started. "+
            "Don't worry if you have to repeat the day. Do not give up, do extra days of break to "+
            "better regenerate your body.");

    /**
     * Same pattern as the how-to-train entry: the "example Warm Up" button leads through
     * onWarmUpClick to showExampleWarmUp.
     */
    public final Faq FAQ_IS_WARM_UP_NECCESARY = new Faq("Is warm up neccesarry?", "It is very "+
            "important to perform a proper warm up before any type of physical activity."+
            "  The purpose of a warm up is to prevent injury by increasing the body’s core "+
            "and muscle temperature. Warm muscles increase the rate of energy production "+
            "which increases reflexes and lowers the time it takes to contract a muscle. "+
            "A good warm up should also increase range of motion and mentally prepare you "+
            "for exercise.", "example Warm Up", this::onWarmUpClick);

    /**
     * getList returns this list itself rather than a copy, so callers share and can modify the
     * singleton's contents.
     */
    List<Faq> faqs = new ArrayList<>();

    private void onHowToTrainClick(){
        runHowToTrain();
    }

    private void onWarmUpClick(){
        showExampleWarmUp();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context here is the application context, and
     * Android requires this flag to start an activity from outside an activity.
     */
    private void runHowToTrain() {
        HowToTrainActivity_.intent(context).flags(
                Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    /**
     * Uses the new-task flag for the same reason as runHowToTrain.
     */
    private void showExampleWarmUp() {
        WarmUpActivity_.intent(context).flags(
                Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    public List<Faq> getList(){
        return faqs;
    }
}
