// Own code: GnssViewModel's recent measurement snapshots for the charts (a = a session is
// running, b = the snapshots, c = the last recorded measurement time).
package b3;

public final class j_2 {
    public boolean a;
    public final w4.g_2 b = new w4.g_2();
    public Long c;

    public j_2(int kind) {
    }
}
