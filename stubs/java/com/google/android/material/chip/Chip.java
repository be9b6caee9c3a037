// Stands in for material.chip.Chip: a checkable pill-shaped CompoundButton.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public MaterialCheckable.OnCheckedChangeListener onCheckedChangeListenerInternal;
    private final GradientDrawable chipBackground = new GradientDrawable();
    private ColorStateList chipIconTint;
    private boolean checkable;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checkable});
        checkable = a.getBoolean(0, false);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // No check icon is drawn in its place, so a checked chip shows only the background fill,
        // while the library can show a checked icon when its style asks for one.
        setButtonDrawable(null);
        chipBackground.setCornerRadius(8 * density);
        chipBackground.setColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
            new int[]{0xFFDCE2F9, 0x00000000}));
        chipBackground.setStroke(Math.max(1, (int) density), 0xFF79747E);
        setBackground(chipBackground);
        setMinHeight((int) (32 * density));
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        super.setOnCheckedChangeListener((button, isChecked) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(button, isChecked);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void setChecked(boolean checked) {
        // A chip that is not checkable keeps its state.
        if (checkable) {
            super.setChecked(checked);
            // The group is told here, not in the broadcast, which skips a nested change.
            if (onCheckedChangeListenerInternal instanceof CheckableGroup) {
                CheckableGroup group = (CheckableGroup) onCheckedChangeListenerInternal;
                if (isChecked() ? group.checkInternal(this) : group.uncheckInternal(this, group.selectionRequired)) {
                    group.onCheckedStateChanged();
                }
            }
        }
    }

    public void setChipCornerRadius(float radius) {
        chipBackground.setCornerRadius(radius);
    }

    /**
     * The icon sits before the text as a compound drawable, while the library draws it inside the
     * chip drawable at its chipIconSize.
     */
    public void setChipIconResource(int resId) {
        Drawable icon = getContext().getDrawable(resId);
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        setChipIconTint(chipIconTint);
    }

    public void setChipIconTint(ColorStateList tint) {
        chipIconTint = tint;
        Drawable icon = getCompoundDrawablesRelative()[0];
        if (icon != null) {
            icon.mutate().setTintList(tint);
        }
    }
}
