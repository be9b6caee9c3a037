// Stands in for the boxed kotlin.Result (value = the value or a Result.Failure; exceptionOrNull as Result's); the box can't be made from Java, so this is its own class.
package core;

import kotlin.Result;

public class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
