// Stands in for kotlin.Result.Failure (exception); Result.Failure is final, so this is its own class.
package core;

import java.io.Serializable;

public class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
