// Own code: the time-to-first-fix reducer (kind 4 of b6.b_2).
package b2;

public final class k_2 extends b6.b_2 {
    public k_2(int ttffMs, int kind) {
        super(4, Integer.valueOf(ttffMs));
    }
}
