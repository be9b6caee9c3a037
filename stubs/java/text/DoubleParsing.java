// Stands in for kotlin.text.StringsKt.toDoubleOrNull.
package text;

import kotlin.text.StringsKt;

public final class DoubleParsing {
    public static Double parseDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
