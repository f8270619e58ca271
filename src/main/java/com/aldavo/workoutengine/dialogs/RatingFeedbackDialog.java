/*
 * Dialog fragment that offers two choices: dismissing itself, or opening an email app addressed
 * for feedback. The layout is inflated in onCreateView, and the views are found and bindListeners
 * is called by the generated subclass after the view is created. The contact action starts nothing
 * when no app can handle the email intent.
 */
package com.aldavo.workoutengine.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class RatingFeedbackDialog extends DialogFragment
{
    @ViewById
    TextView notNow;
    @ViewById
    TextView contact;

    private void onNotNowClick(View view)
    {
        dismiss();
    }

    private void onContactClick(View view)
    {

        // The recipient array is what EXTRA_EMAIL expects, even for a single address.
        String[] TO = {"feedback@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        // The SEND intent carries the recipient and a subject built from the app name, while the
        // mailto: SENDTO selector limits the choice of handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, TO);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " feedback");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setSelector(emailIntent);

        // Without a resolving activity, startActivity would throw, so the click then does nothing.
        if (intent.resolveActivity(getContext().getPackageManager()) != null)
        {
            startActivity(intent);
        }
    }

    @AfterViews
    void bindListeners()
    {
        // Both fields are non-null here because the subclass assigns them just before calling this
        // method.
        notNow.setOnClickListener(view -> onNotNowClick(view));
        contact.setOnClickListener(view -> onContactClick(view));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the dialog frame adds the view itself.
        return inflater.inflate(R.layout.dialog_rating_feedback, container, false);
    }
}
