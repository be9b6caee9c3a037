/*
 * Serves WebView requests only from the path mappings held by routes, and blocks every navigation.
 * Mappings are checked in list order, and the first one whose authority and path prefix match
 * handles the request. A request that no mapping handles gets a 403 response.
 */
package app.gnss;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import app.support.MultiDispatcher;

import collections.EmptyMap;
import java.util.ArrayList;

public final class LocalContentClient extends WebViewClientCompat {
    public final MultiDispatcher routes;

    public LocalContentClient(MultiDispatcher routes) {
        this.routes = routes;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true tells the WebView the host handled the URL, so no link or redirect is
        // ever loaded.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        WebResourceResponse response = null;
        for (WebViewAssetLoader.PathMatcher mapping : (ArrayList<WebViewAssetLoader.PathMatcher>) routes.target) {
            String prefix = mapping.mPath;
            // Only https requests on the mapped authority and path prefix are served.
            WebViewAssetLoader.PathHandler source = url.getScheme().equals("http")
                    || !(url.getScheme().equals("http") || url.getScheme().equals("https"))
                    || !url.getAuthority().equals(mapping.mAuthority)
                    || !url.getPath().startsWith(prefix)
                    ? null
                    : mapping.mHandler;
            if (source != null) {
                // Strips the mapped prefix, so /assets/app.js under prefix /assets/ reaches the
                // handler as app.js.
                String path = url.getPath().replaceFirst(prefix, "");
                response = source.handle(path);
                break;
            }
        }
        // Also reached when a matching handler returns null, because the loop has already stopped
        // at that mapping.
        if (response == null) response = new WebResourceResponse(
                "text/plain", "UTF-8", 403, "Forbidden",
                EmptyMap.INSTANCE, null);
        return response;
    }
}
