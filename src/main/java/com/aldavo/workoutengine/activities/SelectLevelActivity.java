/*
 * Lists workout levels in an expandable list with at most one group open. initialize shows the ad,
 * hides the action bar, gives the adapter the levels and sets the expand and collapse listeners.
 * Those listeners keep the adapter's expanded group id in step with the list.
 */
package com.aldavo.workoutengine.activities;

import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.adapters.LevelCollectionAdapter;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.utils.AdViewManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_select_level")
public class SelectLevelActivity extends AppCompatActivity {

    @ViewById ExpandableListView levelList;
    @Bean LevelsCollection levelsCollection;
    @Bean LevelCollectionAdapter levelAdapter;
    @Bean AdViewManager adViewManager;
    @ViewById
    AdView adView;

    /**
     * Sets the adapter's id to -1 only when the list reports that the group has really closed.
     */
    private void onGroupCollapsed(int groupPosition) {
        if (!levelList.isGroupExpanded(groupPosition))
            levelAdapter.setExpandedGroupId(-1);
    }

    @AfterViews
    void initialize() {
        adViewManager.showAd(adView);

        getSupportActionBar().hide();

        levelAdapter.setLevelsCollection(levelsCollection.getLevels());
        levelList.setAdapter(levelAdapter);
        // Keeps only one group expanded at a time
        levelList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been expanded yet.
            int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 0 open, expanding group 2 collapses group 0, whose collapse
                // listener sets the id to -1; the check below then sets it to 2.
                if (groupPosition != lastExpandedGroup) {
                    levelList.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
                if (levelList.isGroupExpanded(groupPosition)) {
                    levelAdapter.setExpandedGroupId(groupPosition);
                }
            }
        });
        levelList.setOnGroupCollapseListener(this::onGroupCollapsed);
    }

}
