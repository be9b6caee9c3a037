// Stands in for androidx.webkit.internal.WebMessageListenerAdapter, holding the app's web message listener.
package androidx.webkit.internal;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {
    public final WebViewCompat.WebMessageListener mWebMessageListener;

    public WebMessageListenerAdapter(WebViewCompat.WebMessageListener listener) {
        this.mWebMessageListener = listener;
    }

    // A page's message reaches the app's listener with its data.
    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        if (webMessage != null) {
            // sourceOrigin, isMainFrame and replyProxy are dropped; the library hands them on with
            // a WebMessageCompat.
            mWebMessageListener.onPostMessage(view, webMessage.getData());
        }
    }
}
