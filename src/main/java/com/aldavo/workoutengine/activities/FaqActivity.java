/*
 * Shows a searchable list of frequently asked questions for the app's workout type, with an ad.
 * After the views are bound, initialize builds the list: three entries have text formed from the
 * workout type and the last level, and four are fixed entries from FaqCollection. It then hands
 * the list to the adapter and styles the action bar. Each built entry carries a button label and
 * an action that opens another screen. onCreateOptionsMenu puts a SearchView into the search item,
 * and every change of query text goes to the adapter's filter.
 */
package com.aldavo.workoutengine.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.FaqAdapter;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Faq;
import com.aldavo.workoutengine.model.FaqCollection;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.utils.AdViewManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_faq)
@OptionsMenu(R.menu.menu_search)
public class FaqActivity extends AppCompatActivity {

	@Bean
	FaqAdapter adapter;
    @Bean
    FaqCollection faqCollection;
	@Bean
    LevelsCollection levelsCollection;
	@Bean
    AdViewManager adViewManager;
	
    @ViewById
    AdView adView;
    @ViewById
    ListView listView;

    @AfterViews
    void initialize() {
    	adViewManager.showAd(adView);
    	
        // getById turns the integer resource application_id into the workout type whose name
        // appears in several questions.
        WorkoutType workoutType = WorkoutType.getById(getResources().getInteger(R.integer.application_id));
        // lastLevel is the number of levels and lastRepetition is the maximum of the final level.
        // With 6 levels whose last maximum is 100, the last entry asks about more than 100 and
        // says 6 programs were prepared. The levels list must not be empty, because
        // get(lastLevel-1) is read.
        int lastLevel = levelsCollection.getLevels().size();
        int lastRepetition = levelsCollection.getLevels().get(lastLevel-1).getMaximumRepetitions();

        // The order of the adds is the order shown in the list before any filtering.
        List<Faq> faqList = new ArrayList<Faq>();
        faqList.add(new Faq(
        		"How to make a " + workoutType.getName().toLowerCase() + " correctly?",
                "We have prepared detailed description of how to correctly make exercises. Press button bellow to see how to train.",
                "How to train",
                () ->
        		{ onHowToTrainClicked(); }
        ));
        faqList.add(faqCollection.FAQ_DO_BREAKS_BETWEEN_EXCERCISE_MUST_BE_ACCURATE_TO_SECONDS);
        faqList.add(faqCollection.FAQ_DO_I_HAVE_TO_MAKE_DAY_BREAKS);
        faqList.add(faqCollection.FAQ_IS_WARM_UP_NECCESARY);
        faqList.add(faqCollection.FAQ_WHAT_IF_I_CAN_REACH_NEXT_LEVEL);
        faqList.add(new Faq(
                "Can I join " + workoutType.getName() + " with other exercises?",
                "Yes. You can join " + workoutType.getName() + " with your other trainings. Please remember that your organism might need more time for regeneration and extending break days might be necessary.",
                "Other apps",
                () ->
                { onOtherAppsClicked(workoutType); }
                ));
        faqList.add(new Faq(
                "What if I make more than " + lastRepetition + " " + workoutType.getName() + "?",
                "We have prepared " + lastLevel + " programs to achieve " + lastRepetition + " of " + workoutType.getName().toLowerCase() + ". It means your muscles strength is very big. Now that you do " + lastRepetition + "+ " + workoutType.getName().toLowerCase() + ", it's worth keeping the level you've reached. Click below button and see our example plan for you.",
                "What next",
                () ->
                { onWhatNextClicked(); }
                ));

        adapter.setList(faqList);
        listView.setAdapter(adapter);
        
        getSupportActionBar().setTitle("FAQ");
		getSupportActionBar().setElevation(0);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
    }
    

	private void runHowToTrain() {
        HowToTrainActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }
	
	private void onWhatNextClicked() {
		WhatNextActivity_.intent(FaqActivity.this).maxExceeded(false).start();
    }
	
	private void onHowToTrainClicked() {
	    runHowToTrain();
    }
	
	private void onOtherAppsClicked(WorkoutType workoutType) {
		showOtherApps(workoutType);
    }
	
	private void showOtherApps(WorkoutType workoutType) {
		RelatedAppsActivity_.intent(FaqActivity.this).workoutType(workoutType).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The view is built with the action bar's themed context so it matches the bar. The menu
		// must already contain menuSearch when this runs; the subclass override inflates
		// menu_search before calling here.
		SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        
		searchView.setQueryHint("Type text here");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override
	        public boolean onQueryTextChange(String query) {
	            // Filtering runs on every change, including an empty query, so clearing the box
	            // goes through the same filter call.
	            adapter.getFilter().filter(query);

	            return true;
	        }

	        @Override
	        public boolean onQueryTextSubmit(String query) {
	            // Returning false leaves submit to the SearchView's default handling, since
	            // filtering already happened as the text changed.
	            return false;
	        }
		});

		menu.findItem(R.id.menuSearch).setActionView(searchView);

		return true;
	}
}
