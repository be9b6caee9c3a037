// Stands in for kotlin.jvm.internal.Ref.BooleanRef (value = element); BooleanRef is final, so this is its own class.
package ref;

public class BooleanHolder {
    public boolean value;
}
