// Stands in for kotlin.jvm.internal.Ref.ObjectRef (element); ObjectRef is final, so this is its own class.
package refs;

public final class MutableRef {
    public Object element;
}
