// Stands in for kotlin.jvm.internal.Ref.BooleanRef.
package k5;

public final class j_2 extends app.internal.BooleanHolder {
}
