// Stands in for androidx.webkit.internal.WebViewProviderAdapter.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderAdapter {
    public final WebViewProviderBoundaryInterface mImpl;

    public WebViewProviderAdapter(WebViewProviderBoundaryInterface provider) {
        this.mImpl = provider;
    }
}
