// Own code: the reducer group of b.e0_2 under a second name.
package b;

public final class ActionHandler extends e0_2 {
    public ActionHandler(int kind) {
        super(kind);
    }
}
