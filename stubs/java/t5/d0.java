// Stands in for kotlinx.coroutines.Dispatchers (a = Default).
package t5;

public final class d0 {
    public static final a6.e_2 a = new a6.e_2();
}
