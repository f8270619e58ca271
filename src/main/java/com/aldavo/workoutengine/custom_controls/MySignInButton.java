/*
 * A sign-in style button built on a linear layout. The constructor copies the button text,
 * background, logo and text colour from XML attributes into fields, and applyAttributes pushes
 * them onto the inner views later. The two steps are split because the child views exist only
 * after the layout has been inflated, which happens after construction.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName ="view_my_sign_in_button")
public class MySignInButton extends LinearLayout {

    @ViewById       LinearLayout rootLayout;
    @ViewById       AppCompatImageView logoImage;
    @ViewById       TextView textView;

    String buttonText;
    int backgroundResId;
    int imageLogoResId;
    int textColorResId;

    public MySignInButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


        // Attributes are resolved through the theme; the two zero arguments mean no default style
        // attribute or style resource is consulted.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MySignInButton,0,0);
        try {
            buttonText = a.getString(R.styleable.MySignInButton_buttonText);
            // Each resource attribute that is absent falls back to a default: colorPrimary for the
            // background, the add drawable for the logo and white for the text.
            backgroundResId = a.getResourceId(R.styleable.MySignInButton_background,R.color.colorPrimary);
            imageLogoResId = a.getResourceId(R.styleable.MySignInButton_imageLogo,R.drawable.add);
            textColorResId = a.getResourceId(R.styleable.MySignInButton_textColor, R.color.white);
        }
        finally {
            // Recycling in finally releases the array even if a read throws; it must not be read
            // after this point.
            a.recycle();
        }

    }

    /**
     * Runs once the views are bound; the text colour resource id becomes a colour value only here,
     * using the current context.
     */
    @AfterViews
    void applyAttributes(){
        textView.setText(buttonText);
        textView.setTextColor(ContextCompat.getColor(getContext(),textColorResId));
        logoImage.setImageResource(imageLogoResId);
        rootLayout.setBackgroundResource(backgroundResId);
    }
}
