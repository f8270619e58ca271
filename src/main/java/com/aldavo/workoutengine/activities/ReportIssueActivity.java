/*
 * Lets the user write a bug report or suggestion and hands it to an email app. The Send button's
 * handler trims the text and rejects blank input with a Toast. Otherwise it fills an email Intent
 * with a fixed recipient, a subject built from the app name, and the text as the body. initialize
 * only hides the action bar.
 */
package com.aldavo.workoutengine.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(resName = "activity_report_issue")
public class ReportIssueActivity extends AppCompatActivity {
    @ViewById(resName = "editBugOrSuggestion") TextInputEditText bugOrSuggestionField;

    @Click(resName = "btnSend")
    void sendReport() {
        // trim strips leading and trailing spaces, tabs and line breaks, so a field holding only
        // whitespace becomes empty and is rejected, while " hi " is sent as "hi".
        String textToSend = bugOrSuggestionField.getText().toString().trim();

        if (textToSend.isEmpty())
        {
            Toast.makeText(this,"Message can not contains only tabs and spaces", Toast.LENGTH_SHORT).show();
            return;
        }

        String[] emailAdresses = { "feedback@workout-apps.example" };
        // The ACTION_SENDTO mailto selector limits the choice to email apps, while the ACTION_SEND
        // Intent carries the recipient, subject and body extras.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array, hence the one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAdresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " - report issue or suggestion");
        emailIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.setSelector(selectorIntent);
        // If no app can handle the Intent, the method returns without starting anything or showing
        // a message.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }

    }

    @AfterViews
    void initialize() {
        getSupportActionBar().hide();
    }
}
