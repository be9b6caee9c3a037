// Stands in for material.button.MaterialButtonToggleGroup: a row of checkable MaterialButtons.
package com.google.android.material.button;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class MaterialButtonToggleGroup extends LinearLayout {
    public final LinkedHashSet<OnButtonCheckedListener> onButtonCheckedListeners = new LinkedHashSet<>();
    private boolean singleSelection;
    private boolean selectionRequired;
    private boolean restoring;

    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public void setSingleSelection(boolean singleSelection) {
        // This only stores the flag, so buttons already checked stay checked, while the library
        // clears all checks when the mode changes.
        this.singleSelection = singleSelection;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    public final void checkInternal(int id, boolean checked) {
        View button = findViewById(id);
        if (button instanceof MaterialButton) {
            ((MaterialButton) button).setChecked(checked);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Other child views are added as plain children here, while the library logs an error and
        // does not add them.
        if (child instanceof MaterialButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((MaterialButton) child).setCheckable(true);
        }
    }

    // Called by a child button whose checked state changed.
    public final void onButtonCheckedChanged(MaterialButton button, boolean checked) {
        if (restoring) {
            return;
        }
        if (checked && singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != button && other instanceof MaterialButton && ((MaterialButton) other).isChecked()) {
                    ((MaterialButton) other).setChecked(false);
                }
            }
        } else if (!checked && selectionRequired && !anyChecked()) {
            restoring = true;
            button.setChecked(true);
            restoring = false;
            return;
        }
        for (OnButtonCheckedListener listener : new ArrayList<>(onButtonCheckedListeners)) {
            listener.onButtonChecked(this, button.getId(), checked);
        }
    }

    private boolean anyChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialButton && ((MaterialButton) child).isChecked()) {
                return true;
            }
        }
        return false;
    }
}
