// Stands in for androidx.webkit.WebViewCompat.WebMessageListener (the message's data only).
package y1;

import android.webkit.WebView;

public interface d_2 {
    void onPostMessage(WebView view, String message);
}
