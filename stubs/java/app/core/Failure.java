// Stands in for kotlin.Result.Failure (as core.FailureResult).
package app.core;

public class Failure extends core.FailureResult {
    public Failure(Throwable exception) {
        super(exception);
    }
}
