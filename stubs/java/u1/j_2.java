// Stands in for androidx.transition.Transition.TransitionListener (f start, a end, b cancel, c pause, e resume).
package u1;

public interface j_2 {
    void f(l_2 transition);

    void a(l_2 transition);

    void b(l_2 transition);

    void c();

    void e();
}
