// Stands in for androidx.webkit.internal.WebViewGlueCommunicator and the provider factory it hands out. The
// framework WebView here has no support-library glue, so this factory is the glue: its providers record the web
// message listeners added to each WebView (webMessageListeners).
package androidx.webkit.internal;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewGlueCommunicator implements WebViewProviderFactory {
    public static final WebViewProviderFactory factory = new WebViewGlueCommunicator();
    public static final WeakHashMap<WebView, Map<String, InvocationHandler>> webMessageListeners = new WeakHashMap<>();

    @Override
    public String[] getWebViewFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "WEBVIEW_PROVIDER_CACHE"};
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (name, origins, listener) -> {
            synchronized (webMessageListeners) {
                webMessageListeners.computeIfAbsent(webView, view -> new HashMap<>()).put(name, listener);
            }
        };
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return null;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return null;
    }
}
