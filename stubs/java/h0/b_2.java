// Stands in for androidx.core.util.Pair as used for a WebViewAssetLoader path and its handler.
package h0;

public final class b_2 {
    public final String a;
    public final y1.a_2 b;

    public b_2(String path, y1.a_2 handler) {
        this.a = path;
        this.b = handler;
    }
}
