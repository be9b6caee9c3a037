// Stands in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
