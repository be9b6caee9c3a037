// Stands in for a library value class ordered by its field a.
package m1;

public final class e_2 {
    public final String a;

    public e_2(String key) {
        this.a = key;
    }
}
