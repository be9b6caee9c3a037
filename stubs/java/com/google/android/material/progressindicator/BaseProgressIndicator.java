// Stands in for material.progressindicator.BaseProgressIndicator: a horizontal ProgressBar with a rounded track.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public abstract class BaseProgressIndicator extends ProgressBar {
    private final GradientDrawable track = new GradientDrawable();
    private final GradientDrawable indicator = new GradientDrawable();

    public BaseProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        track.setColor(0xFFDCE2F9);
        indicator.setColor(0xFF415F91);
        setProgressDrawable(new LayerDrawable(new Drawable[]{track, new ClipDrawable(indicator, Gravity.START, ClipDrawable.HORIZONTAL)}));
        setTrackThickness((int) (4 * getResources().getDisplayMetrics().density));
    }

    public void setTrackThickness(int thickness) {
        setMinHeight(thickness);
        setMaxHeight(thickness);
        requestLayout();
    }

    public void setTrackCornerRadius(int radius) {
        track.setCornerRadius(radius);
        indicator.setCornerRadius(radius);
        invalidate();
    }

    public void setIndicatorColor(int... colors) {
        // Only the first color is used and any others are ignored, while the library keeps every
        // color given for its indeterminate animation.
        indicator.setColor(colors[0]);
        invalidate();
    }
}
