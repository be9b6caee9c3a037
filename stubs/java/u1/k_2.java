// Stands in for the androidx.transition listener notification (calls one TransitionListener method).
package u1;

public interface k_2 {
    void b(j_2 listener, l_2 transition);
}
