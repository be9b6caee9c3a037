// Stands in for kotlin.Result (the box, as core.Outcome).
package v4;

public class g_2 extends app.core.Outcome {
    public g_2(Object value) {
        super(value);
    }
}
