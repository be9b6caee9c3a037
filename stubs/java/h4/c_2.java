// Stands in for material.tabs.TabLayout.OnTabSelectedListener (a selected, b unselected, c reselected).
package h4;

public interface c_2 {
    void a(f_2 tab);

    void b(f_2 tab);

    void c(f_2 tab);
}
