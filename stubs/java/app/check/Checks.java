// Stands in for kotlin.ResultKt.throwOnFailure (as s2.a_2.K).
package app.check;

public final class Checks {
    public static void throwOnFailure(Object result) {
        s2.a_2.K(result);
    }
}
