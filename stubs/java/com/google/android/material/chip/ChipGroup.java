// Stands in for material.chip.ChipGroup: a row of chips whose checked state its CheckableGroup keeps.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.dralera.tools.R;
import com.google.android.material.internal.CheckableGroup;

/**
 * Chips sit in one LinearLayout row with no wrapping or spacing between them, while the library's
 * group wraps chips onto further lines unless it is set to a single line.
 */
public class ChipGroup extends LinearLayout {
    public final CheckableGroup checkableGroup = new CheckableGroup(this);

    public interface OnCheckedStateChangeListener {
        void onCheckedChanged(ChipGroup group, ArrayList checkedIds);
    }

    public ChipGroup(Context context) {
        this(context, null);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipGroup);
        checkableGroup.singleSelection = a.getBoolean(R.styleable.ChipGroup_singleSelection, false);
        checkableGroup.selectionRequired = a.getBoolean(R.styleable.ChipGroup_selectionRequired, false);
        a.recycle();
    }

    public void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener) {
        checkableGroup.onCheckedStateChangeListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Chip) {
            Chip chip = (Chip) child;
            if (chip.getId() == View.NO_ID) {
                chip.setId(View.generateViewId());
            }
            chip.onCheckedChangeListenerInternal = checkableGroup;
            if (chip.isChecked()) {
                checkableGroup.checkInternal(chip);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof Chip) {
            ((Chip) child).onCheckedChangeListenerInternal = null;
            checkableGroup.remove((Chip) child);
        }
    }
}
