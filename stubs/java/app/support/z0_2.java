// Stands in for an androidx.appcompat widget page/scroll listener interface (b, f, g).
package app.support;

public interface z0_2 {
    void b(int state);

    void f(int position);

    void g(int position, float offset);
}
