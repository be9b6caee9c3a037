// Stands in for kotlin.enums.EnumEntries (a = size; hands on to EnumEntriesKt.enumEntries).
package c5;

import java.util.AbstractList;
import java.util.List;
import kotlin.enums.EnumEntriesKt;

public final class a_2 extends AbstractList {
    private final List entries;

    public a_2(Enum[] values) {
        this.entries = EnumEntriesKt.enumEntries(values);
    }

    public Object get(int index) {
        return entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    public int a() {
        return entries.size();
    }
}
