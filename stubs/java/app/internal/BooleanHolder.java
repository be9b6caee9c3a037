// Stands in for kotlin.jvm.internal.Ref.BooleanRef (as ref.BooleanHolder).
package app.internal;

public class BooleanHolder extends ref.BooleanHolder {
}
