/*
 * A five-star rating dialog. Tapping a star stores its zero-based index as the rating, fills that
 * star and all stars before it, and reveals the Rate button. Rate with the fifth star shows a
 * toast naming the store link for this package. Rate with any other star opens
 * RatingFeedbackDialog. Either branch then closes this dialog, and Cancel simply closes it.
 */
package com.aldavo.workoutengine.dialogs;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aldavo.workoutengine.R;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RateAppDialog extends DialogFragment {
    @ViewById
    AppCompatImageView star1;
    @ViewById
    AppCompatImageView star2;
    @ViewById
    AppCompatImageView star3;
    @ViewById
    AppCompatImageView star4;
    @ViewById
    AppCompatImageView star5;
    @ViewById
    TextView cancelText;
    @ViewById
    TextView rateText;

    /**
     * The rating is a zero-based star index, so 4 means the fifth star.
     */
    private final static int MAX_SELECTED_RATING = 4;
    /**
     * -1 means no star chosen yet. Since -1 is below every index, all stars are drawn as borders.
     */
    private final static int FAKE_RATING = -1;
    int selectedRating = FAKE_RATING;

    List<AppCompatImageView> starViews;


    /**
     * The parameter shadows the field. setRating both stores it and redraws the stars.
     */
    private void onStarClicked(int selectedRating, View view) {
        setRating(selectedRating);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onRateClicked(View view) {
        // Only the top rating takes the store-link branch. Ratings 0 to 3 go to feedback.
        if (selectedRating == MAX_SELECTED_RATING) {
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Toast.makeText(getContext(),"Opening: " + uri.toString(), Toast.LENGTH_SHORT).show();
        } else {
            // The feedback dialog is shown through the activity's fragment manager, so it stays up
            // after this dialog closes.
            RatingFeedbackDialog dialog = RatingFeedbackDialog_.builder().build();
            dialog.show(getActivity().getSupportFragmentManager(),"Feedback dialog");
        }
        // Closes the dialog after either branch.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_app, container, false);
    }

    @AfterViews
    void populateViews() {
        // The list order fixes the index of each star: star1 is 0 and star5 is 4.
        starViews = Arrays.asList(new AppCompatImageView[] {star1, star2, star3, star4, star5 });
        for (int i = 0; i < starViews.size(); i++) {
            // The loop counter is copied into a fresh local on each pass, because a lambda can
            // capture only effectively final variables, so each star keeps its own index.
            int selectedRating = i;
            starViews.get(i).setOnClickListener((view -> onStarClicked(selectedRating, view)));
        }
        // Starts with every star bordered. rateText keeps its layout visibility until a star is
        // tapped.
        setRating(FAKE_RATING);
        cancelText.setOnClickListener((view -> onCancelClicked(view)));
        rateText.setOnClickListener((view -> onRateClicked(view)));
    }

    void setRating(int selectedRating) {
        this.selectedRating = selectedRating;
        for (int i = 0; i < starViews.size(); i++) {
            AppCompatImageView view = starViews.get(i);
            int image = R.drawable.star;
            int color = R.color.white;
            // A star stays filled while its index is at most the rating. For a rating of 2, stars
            // 0 to 2 are filled and white, and 3 and 4 are bordered in white8.
            if (selectedRating < i) {
                image = R.drawable.star_border;
                color = R.color.white8;
            }
            view.setImageResource(image);
            view.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
        }
        // Any real rating shows the Rate button. Nothing here hides it again, so it stays visible
        // for the rest of the view's life.
        if (selectedRating != FAKE_RATING) {
            rateText.setVisibility(View.VISIBLE);
        }
    }
}
