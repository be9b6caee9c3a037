// Own code: the reducer group of b6.b_2 under a second name.
package event;

public final class StateEvent extends b6.b_2 {
    public StateEvent(int kind, Object payload) {
        super(kind, payload);
    }
}
