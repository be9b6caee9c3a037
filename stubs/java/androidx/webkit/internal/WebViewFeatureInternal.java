// Stands in for androidx.webkit.internal.WebViewFeatureInternal (the web message listener and provider caching
// features, and the unsupported-operation throw).
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    public static final ApiFeature WEB_MESSAGE_LISTENER = new ApiFeature("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_LISTENER");
    public static final ApiFeature CACHE_PROVIDER = new ApiFeature("WEBVIEW_PROVIDER_CACHE", "WEBVIEW_PROVIDER_CACHE");

    public static void throwUnsupportedOperationException(String message) {
        throw new UnsupportedOperationException(message);
    }
}
