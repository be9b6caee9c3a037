// Stands in for material.chip.Chip: a checkable pill-shaped CompoundButton (o = user listener, p = group listener).
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener o;
    public u3.f_2 p;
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
        setButtonDrawable(null);
        chipBackground.setCornerRadius(8 * density);
        chipBackground.setColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
            new int[]{0xFFDCE2F9, 0x00000000}));
        chipBackground.setStroke(Math.max(1, (int) density), 0xFF79747E);
        setBackground(chipBackground);
        setMinHeight((int) (32 * density));
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        super.setOnCheckedChangeListener((button, isChecked) -> {
            if (o != null) {
                o.onCheckedChanged(button, isChecked);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        o = listener;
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
            if (p instanceof u3.a_2) {
                u3.a_2 group = (u3.a_2) p;
                if (isChecked() ? group.a(this) : group.f(this, group.e)) {
                    group.e();
                }
            }
        }
    }

    public void setChipCornerRadius(float radius) {
        chipBackground.setCornerRadius(radius);
    }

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
