// Stands in for kotlin.jvm.internal.Reflection (a = getOrCreateKotlinClass).
package k5;

public final class m_2 {
    public static d_2 a(Class jClass) {
        return new d_2(jClass);
    }
}
