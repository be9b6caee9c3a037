// Stands in for material.internal.CheckableGroup: the checked chips of a ChipGroup (a = check, f = uncheck, e = notify).
package u3;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class a_2 implements f_2 {
    public boolean e;
    public boolean singleSelection;
    public n3.h listener;
    private final ChipGroup group;
    private final LinkedHashSet<Integer> checkedIds = new LinkedHashSet<>();

    public a_2(ChipGroup group) {
        this.group = group;
    }

    public final boolean a(Chip chip) {
        int id = chip.getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        if (singleSelection && !checkedIds.isEmpty()) {
            View checked = group.findViewById(checkedIds.iterator().next());
            if (checked instanceof Chip) {
                f((Chip) checked, false);
            }
        }
        boolean changed = checkedIds.add(id);
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return changed;
    }

    public final boolean f(Chip chip, boolean selectionRequired) {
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

    public final void e() {
        if (listener == null) {
            return;
        }
        ArrayList ids = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            int id = group.getChildAt(i).getId();
            if (checkedIds.contains(id)) {
                ids.add(id);
            }
        }
        listener.b(group, ids);
    }

    // clearCheck
    public final void b() {
        boolean changed = !checkedIds.isEmpty();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Chip) {
                f((Chip) child, false);
            }
        }
        if (changed) {
            e();
        }
    }

    public final void remove(Chip chip) {
        checkedIds.remove(chip.getId());
    }
}
