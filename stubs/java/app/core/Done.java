// Stands in for kotlin.Unit (as v4.j_2).
package app.core;

public final class Done extends v4.j_2 {
    public static final Done INSTANCE = new Done();
}
