// Stands in for androidx.core.os.LocaleListCompat.
package androidx.core.os;

import android.os.LocaleList;

public final class LocaleListCompat {
    private final LocaleList list;

    private LocaleListCompat(LocaleList list) {
        this.list = list;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        return new LocaleListCompat(LocaleList.forLanguageTags(tags));
    }

    public String toLanguageTags() {
        return list.toLanguageTags();
    }
}
