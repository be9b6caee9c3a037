// Stands in for kotlin.jvm.internal.Ref.ObjectRef (g = element); ObjectRef is final, so this is its own class.
package k5;

public final class l_2 {
    public Object g;
}
