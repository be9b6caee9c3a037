// Stands in for kotlin.text.StringsKt statics (P = isBlank, W = take).
package r5;

import kotlin.text.StringsKt;

public final class d_2 {
    public static boolean P(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String W(String text, int count) {
        return StringsKt.take(text, count);
    }
}
