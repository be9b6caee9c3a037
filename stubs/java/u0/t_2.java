// Stands in for androidx.fragment.app.FragmentManager's MenuProvider (a = the FragmentManager).
package u0;

public class t_2 {
    public final c0_2 a;

    public t_2(c0_2 a) {
        this.a = a;
    }
}
