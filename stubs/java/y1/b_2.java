// Stands in for androidx.webkit.WebViewAssetLoader.PathMatcher on the default domain.
package y1;

import assets.PathMapping;

public final class b_2 extends PathMapping {
    public b_2(String path, a_2 handler) {
        super("appassets.androidplatform.net", path, handler);
    }
}
