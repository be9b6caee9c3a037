// Stands in for kotlin.jvm.internal.Ref.ObjectRef; ObjectRef is final, so this is its own class.
package refs;

public final class MutableRef {
}
