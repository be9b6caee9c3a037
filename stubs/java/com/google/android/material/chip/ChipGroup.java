// Stands in for material.chip.ChipGroup: a row of chips whose checked state n (CheckableGroup) keeps.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dralera.tools.R;

public class ChipGroup extends LinearLayout {
    public final u3.a_2 n = new u3.a_2(this);

    public ChipGroup(Context context) {
        this(context, null);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipGroup);
        n.singleSelection = a.getBoolean(R.styleable.ChipGroup_singleSelection, false);
        n.e = a.getBoolean(R.styleable.ChipGroup_selectionRequired, false);
        a.recycle();
    }

    public void setOnCheckedStateChangeListener(n3.h listener) {
        n.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Chip) {
            Chip chip = (Chip) child;
            if (chip.getId() == View.NO_ID) {
                chip.setId(View.generateViewId());
            }
            chip.p = n;
            if (chip.isChecked()) {
                n.a(chip);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof Chip) {
            ((Chip) child).p = null;
            n.remove((Chip) child);
        }
    }
}
