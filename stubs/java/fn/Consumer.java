// Stands in for kotlin.jvm.functions.Function1.
package fn;

public interface Consumer extends app.functions.Consumer, app.events.ItemCallback {
}
