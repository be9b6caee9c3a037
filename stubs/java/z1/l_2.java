// Stands in for androidx.webkit.internal.WebViewFeatureInternal (f = web message listener,
// g = provider adapter caching).
package z1;

public final class l_2 {
    public static final c_2 f = new c_2("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_LISTENER");
    public static final c_2 g = new c_2("WEBVIEW_PROVIDER_CACHE", "WEBVIEW_PROVIDER_CACHE");
    public static final b_2 a = f;
}
