// Stands in for kotlin.Unit (as v4.j_2).
package core;

public final class VoidValue extends v4.j_2 {
    public static final VoidValue INSTANCE = new VoidValue();
}
