// Stands in for androidx.webkit.WebViewAssetLoader's PathHandler (handle) and PathMatcher (authority, path prefix,
// handler) on the default domain.
package androidx.webkit;

import android.webkit.WebResourceResponse;

public final class WebViewAssetLoader {
    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";

    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    public static class PathMatcher {
        public final String mAuthority;
        public final String mPath;
        public final PathHandler mHandler;

        public PathMatcher(String path, PathHandler handler) {
            // Authority fixed to the default domain; the library takes it as an argument.
            this.mAuthority = DEFAULT_DOMAIN;
            this.mPath = path;
            this.mHandler = handler;
        }
    }
}
