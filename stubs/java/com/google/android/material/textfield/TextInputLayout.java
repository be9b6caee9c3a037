// Stands in for material.textfield.TextInputLayout: a hint label above an EditText, with its end layout.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public interface OnEditTextAttachedListener {
    }

    public final EndCompoundLayout endLayout;
    private final TextView hintView;
    private final LinearLayout inputFrame;

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setTextSize(12.0f);
        hintView.setVisibility(View.GONE);
        super.addView(hintView, -1, new LinearLayout.LayoutParams(-1, -2));
        inputFrame = new LinearLayout(context);
        endLayout = new EndCompoundLayout(context);
        inputFrame.addView(endLayout, new LinearLayout.LayoutParams(-2, -2));
        super.addView(inputFrame, -1, new LinearLayout.LayoutParams(-1, -2));
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
        hintView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The edit text goes into the input frame, before the end layout.
        if (child instanceof EditText) {
            // Material's layout throws IllegalArgumentException on a second EditText; here each
            // one is put at the front of the input frame.
            inputFrame.addView(child, 0, new LinearLayout.LayoutParams(0, -2, 1.0f));
        } else {
            super.addView(child, index, params);
        }
    }
}
