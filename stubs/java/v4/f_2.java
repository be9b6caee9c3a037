// Stands in for kotlin.Result.Failure (as core.FailureResult).
package v4;

public class f_2 extends app.core.Failure {
    public f_2(Throwable exception) {
        super(exception);
    }
}
