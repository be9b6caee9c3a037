// Stands in for androidx.transition.Transition.
package u1;

public class l_2 {
}
