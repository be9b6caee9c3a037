// Stands in for kotlin.Result (as core.Outcome; exceptionOrNull of the boxed value).
package app.core;

public class Outcome extends core.Outcome {
    public Outcome(Object value) {
        super(value);
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof core.FailureResult ? ((core.FailureResult) value).exception : null;
    }
}
