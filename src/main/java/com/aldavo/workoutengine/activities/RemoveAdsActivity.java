/*
 * Screen offering three payment options: monthly, yearly and one-time. Once the views are bound,
 * initialize hides the action bar and attaches a click handler to each option. Each handler only
 * shows a short Toast naming the option that was clicked.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.custom_controls.PaymentOption;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(resName = "activity_remove_ads")
public class RemoveAdsActivity extends AppCompatActivity {

    @ViewById(resName = "paymentOptionMonthly") PaymentOption monthlyOption;
    @ViewById(resName = "paymentOptionYearly") PaymentOption yearlyOption;
    @ViewById(resName = "paymentOptionOneTime") PaymentOption oneTimeOption;

    /**
     * Runs after monthlyOption, yearlyOption and oneTimeOption are bound; each must be non-null
     * here, since setOnClickListener is called on all three without a check.
     */
    @AfterViews
    void initialize() {
        getSupportActionBar().hide();

        // Ustawienie listenerów na przyciski
        monthlyOption.setOnClickListener(this::onMonthlyClicked);
        yearlyOption.setOnClickListener(this::onYearlyClicked);
        oneTimeOption.setOnClickListener(this::onOneTimeClicked);
    }

    private void onMonthlyClicked(View v) {
        Toast.makeText(this, "Payment Monthly clicked", Toast.LENGTH_SHORT).show();
    }

    private void onYearlyClicked(View v) {
        Toast.makeText(this, "Payment Yearly clicked", Toast.LENGTH_SHORT).show();
    }

    private void onOneTimeClicked(View v) {
        Toast.makeText(this, "One-time payment clicked", Toast.LENGTH_SHORT).show();
    }
}
