// Stands in for kotlin.text.StringsKt.toIntOrNull.
package text;

public final class IntParsing {
    public static Integer parseIntOrNull(String text) {
        return r5.k_2.I(text);
    }
}
