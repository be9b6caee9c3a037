// Stands in for material.button.MaterialButton: a Button with an icon, a corner radius and a checked state that shows.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

public class MaterialButton extends Button implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private ColorStateList iconTint;
    private boolean checkable;
    private boolean checked;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconResource(int resId) {
        Drawable icon = getContext().getDrawable(resId);
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        setIconTint(iconTint);
    }

    public void setIconTint(ColorStateList tint) {
        iconTint = tint;
        Drawable icon = getCompoundDrawablesRelative()[0];
        if (icon != null && tint != null) {
            icon.mutate().setTintList(tint);
        }
    }

    public void setCornerRadius(int radius) {
        // This changes only a GradientDrawable background, so the default button background keeps
        // its corners until setCheckable(true) replaces it; the library rounds any background it
        // draws.
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (checkable) {
            // As in a toggle group: an outlined button whose checked state is filled.
            float density = getResources().getDisplayMetrics().density;
            // This replaces whatever background was set, including an earlier corner radius, and
            // setCheckable(false) does not restore it; the library leaves the background alone.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(new ColorStateList(new int[][]{CHECKED_STATE, {}}, new int[]{0xFFDCE2F9, 0x00000000}));
            background.setStroke(Math.max(1, (int) density), 0xFF79747E);
            setBackground(background);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkable && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (getParent() instanceof MaterialButtonToggleGroup) {
                ((MaterialButtonToggleGroup) getParent()).onButtonCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
