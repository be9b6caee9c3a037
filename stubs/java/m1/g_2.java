// Stands in for a library value class ordered by its field a.
package m1;

public final class g_2 {
    public final String a;

    public g_2(String key) {
        this.a = key;
    }
}
