// Stands in for material.internal.CheckableGroup: the checked chips of a ChipGroup.
package com.google.android.material.internal;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CheckableGroup implements MaterialCheckable.OnCheckedChangeListener {
    public boolean selectionRequired;
    public boolean singleSelection;
    public ChipGroup.OnCheckedStateChangeListener onCheckedStateChangeListener;
    private final ChipGroup group;
    private final LinkedHashSet<Integer> checkedIds = new LinkedHashSet<>();

    public CheckableGroup(ChipGroup group) {
        this.group = group;
    }

    public final boolean checkInternal(Chip chip) {
        int id = chip.getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        if (singleSelection && !checkedIds.isEmpty()) {
            View checked = group.findViewById(checkedIds.iterator().next());
            if (checked instanceof Chip) {
                uncheckInternal((Chip) checked, false);
            }
        }
        boolean changed = checkedIds.add(id);
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return changed;
    }

    public final boolean uncheckInternal(Chip chip, boolean selectionRequired) {
        int id = chip.getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        if (selectionRequired && checkedIds.size() == 1) {
            chip.setChecked(true);
            return false;
        }
        boolean changed = checkedIds.remove(id);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return changed;
    }

    public final void onCheckedStateChanged() {
        if (onCheckedStateChangeListener == null) {
            return;
        }
        ArrayList ids = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            int id = group.getChildAt(i).getId();
            if (checkedIds.contains(id)) {
                ids.add(id);
            }
        }
        onCheckedStateChangeListener.onCheckedChanged(group, ids);
    }

    public final void clearCheck() {
        boolean changed = !checkedIds.isEmpty();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Chip) {
                uncheckInternal((Chip) child, false);
            }
        }
        if (changed) {
            onCheckedStateChanged();
        }
    }

    public final void remove(Chip chip) {
        checkedIds.remove(chip.getId());
    }
}
