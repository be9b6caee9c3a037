// Stands in for androidx.webkit.WebViewAssetLoader.PathHandler (c = handle; also assets.ContentSource).
package y1;

import android.webkit.WebResourceResponse;

import assets.ContentSource;

public interface a_2 extends ContentSource {
    WebResourceResponse c(String path);

    @Override
    default WebResourceResponse load(String path) {
        return c(path);
    }
}
