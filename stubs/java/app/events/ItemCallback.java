// Stands in for kotlin.jvm.functions.Function1 (j = invoke).
package app.events;

public interface ItemCallback extends j5.l_2 {
}
