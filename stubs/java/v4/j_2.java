// Stands in for kotlin.Unit (a = the instance); kotlin.Unit is final, so this is its own class.
package v4;

public class j_2 {
    public static final j_2 a = new j_2();
}
