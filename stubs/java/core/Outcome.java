// Stands in for kotlin.Result (the box; value = the value or a failure); kotlin.Result is final, so this is its own class.
package core;

public class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
