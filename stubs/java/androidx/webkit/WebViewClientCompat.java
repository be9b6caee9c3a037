// Stands in for androidx.webkit.WebViewClientCompat (a framework WebViewClient).
package androidx.webkit;

import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {
}
