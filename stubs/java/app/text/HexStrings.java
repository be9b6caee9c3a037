// Stands in for kotlin.text's toString(radix 16) of an Int.
package app.text;

public final class HexStrings {
    public static String toHex(int value) {
        return Integer.toString(value, 16);
    }
}
