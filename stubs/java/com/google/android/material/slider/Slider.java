// Stands in for material.slider.Slider: a SeekBar that keeps a float value from valueFrom to valueTo in steps.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;

public class Slider extends SeekBar {
    private final ArrayList<OnChangeListener> changeListeners = new ArrayList<>();
    private float valueFrom;
    private float valueTo = 1.0f;
    private float stepSize;
    private float value;

    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    update(valueFrom + progress * unit(), true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        updateProgress();
    }

    public float getValue() {
        return value;
    }

    /**
     * No range or step check: Material's Slider throws IllegalStateException for a value outside
     * valueFrom to valueTo or off the step grid, while here any value is kept and the progress is
     * rounded to the nearest position.
     */
    public void setValue(float value) {
        update(value, false);
        updateProgress();
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        updateProgress();
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        updateProgress();
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
        updateProgress();
    }

    public void addOnChangeListener(OnChangeListener listener) {
        changeListeners.add(listener);
    }

    private float unit() {
        // Without a step the track is split into 1000 positions.
        return stepSize > 0 ? stepSize : (valueTo - valueFrom) / 1000.0f;
    }

    private void updateProgress() {
        float unit = unit();
        setMax(unit > 0 ? Math.round((valueTo - valueFrom) / unit) : 0);
        setProgress(unit > 0 ? Math.round((value - valueFrom) / unit) : 0);
    }

    private void update(float newValue, boolean fromUser) {
        if (newValue != value) {
            value = newValue;
            for (OnChangeListener listener : new ArrayList<>(changeListeners)) {
                listener.onValueChange(this, value, fromUser);
            }
        }
    }
}
