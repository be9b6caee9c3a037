// Stands in for kotlin.text.StringsKt.prependIndent (the default indent of four spaces).
package app.text;

import kotlin.text.StringsKt;

public final class TextFormat {
    public static String indent(String text) {
        return StringsKt.prependIndent(text, "    ");
    }
}
