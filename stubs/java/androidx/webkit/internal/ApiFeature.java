// Stands in for androidx.webkit.internal.ApiFeature: the public name, whether the framework or the WebView (as the
// glue communicator reports) supports it, and all features (sValues).
package androidx.webkit.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ApiFeature implements ConditionallySupportedFeature {
    public static final Set sValues = new HashSet();
    public final String mPublicFeatureValue;
    private final String mInternalFeatureValue;

    public ApiFeature(String publicName, String internalName) {
        this.mPublicFeatureValue = publicName;
        this.mInternalFeatureValue = internalName;
        sValues.add(this);
    }

    public boolean isSupportedByFramework() {
        // Always false here; in the library each feature checks the device's API level.
        return false;
    }

    public boolean isSupportedByWebView() {
        return Arrays.asList(WebViewGlueCommunicator.factory.getWebViewFeatures()).contains(mInternalFeatureValue);
    }
}
