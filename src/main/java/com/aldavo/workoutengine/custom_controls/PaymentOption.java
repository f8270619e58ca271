/*
 * A payment choice row showing a title, subtitle and amount taken from XML attributes. The
 * constructor copies the three strings into fields, and bindText writes them to the views once the
 * layout is bound. The amount appears exactly as the attribute text, with no number formatting.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName="view_payment_option")
public class PaymentOption extends LinearLayout {

    @ViewById       TextView titleView;
    @ViewById       TextView amountView;
    @ViewById       TextView subtitleView;

    String title;
    String subtitle;
    String amount;

    public PaymentOption(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PaymentOption,0,0);
        try {
            title = a.getString(R.styleable.PaymentOption_title);
            subtitle = a.getString(R.styleable.PaymentOption_subtitle);
            amount = a.getString(R.styleable.PaymentOption_amount);
        }
        finally {
            // Recycled in finally so the array is released even if a read fails.
            a.recycle();
        }
    }

    @AfterViews
    void bindText(){
        subtitleView.setText(subtitle);
        amountView.setText(amount);
        titleView.setText(title);
    }
}
