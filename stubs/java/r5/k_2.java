// Stands in for kotlin.text.StringsKt.toIntOrNull (I).
package r5;

import kotlin.text.StringsKt;

public final class k_2 {
    public static Integer I(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
