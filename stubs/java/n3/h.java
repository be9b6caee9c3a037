// Stands in for material.chip.ChipGroup.OnCheckedStateChangeListener (b = onCheckedChanged).
package n3;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface h {
    void b(ChipGroup group, ArrayList checkedIds);
}
