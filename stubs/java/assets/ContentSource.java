// Stands in for androidx.webkit.WebViewAssetLoader.PathHandler (load = handle).
package assets;

import android.webkit.WebResourceResponse;

public interface ContentSource {
    WebResourceResponse load(String path);
}
