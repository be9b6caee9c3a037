// Own code: the GnssRecorder reducers without payload (kinds 5-15 of b6.b_2).
package b;

public class e0_2 extends b6.b_2 {
    public e0_2(int kind) {
        super(kind, null);
    }
}
