// Stands in for androidx.webkit.internal.WebViewProviderAdapter.
package z1;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class o_2 {
    public final WebViewProviderBoundaryInterface a;

    public o_2(WebViewProviderBoundaryInterface provider) {
        this.a = provider;
    }
}
