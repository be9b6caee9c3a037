// Stands in for androidx.core.util.Pair as used for a WebViewAssetLoader path and its handler.
package androidx.core.util;

import androidx.webkit.WebViewAssetLoader;

public final class Pair {
    public final String first;
    public final WebViewAssetLoader.PathHandler second;

    public Pair(String path, WebViewAssetLoader.PathHandler handler) {
        this.first = path;
        this.second = handler;
    }
}
