// Stands in for kotlin.NotImplementedError (a final class, so this is its own Error).
package v4;

public class d_2 extends Error {
    public d_2(String message) {
        super(message);
    }
}
