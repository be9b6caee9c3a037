// Stands in for androidx.webkit.WebViewCompat's provider adapter cache (off unless set) and its WebMessageListener
// (the message's data only).
package androidx.webkit;

import android.webkit.WebView;

import java.util.WeakHashMap;

public final class WebViewCompat {
    public static boolean sShouldCacheProvider;
    public static final WeakHashMap sProviderAdapterCache = new WeakHashMap();

    public interface WebMessageListener {
        /**
         * Data only; the library passes the message, origin, frame flag and reply proxy.
         */
        void onPostMessage(WebView view, String message);
    }
}
