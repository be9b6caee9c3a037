// Stands in for a library class known only as a parameter type (second argument of a DelayedTask constructor).
package f0;

public final class j_2 {
}
