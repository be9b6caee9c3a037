// Stands in for kotlin.text.StringsKt (trim, isBlank).
package app.text;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
