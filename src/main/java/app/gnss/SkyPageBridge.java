/*
 * Connects the WebView sky page to the app in two roles, each instance filling only one of its two
 * fields. As a path handler it answers flag image requests from drawables and needs the Resources;
 * as a message listener it updates the SkyView from page messages and needs the SkyView.
 */
package app.gnss;

import android.content.res.Resources;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewCompat;

/**
 * The 3D sky page's two helpers. Built with Resources it serves /flags/NAME from the drawable
 * gnss_flag_NAME; built with a SkyView it takes the page's gnssHost messages "ready",
 * "select:SYSTEM:SVID" and "error:TEXT".
 */
public final class SkyPageBridge implements WebViewAssetLoader.PathHandler, WebViewCompat.WebMessageListener {
    public final Resources resources;
    public final SkyView sky;

    public SkyPageBridge(Resources resources) {
        this.resources = resources;
        this.sky = null;
    }

    public SkyPageBridge(SkyView sky) {
        this.resources = null;
        this.sky = sky;
    }

    // A name without a drawable gets null, which the page's client answers with 403.
    @Override
    public final WebResourceResponse handle(String path) {
        // For path abc.png the name looked up is gnss_flag_abc; getIdentifier returns 0 when no
        // such drawable exists.
        int id = resources.getIdentifier("gnss_flag_" + path.replace(".png", ""), "drawable", "com.dralera.tools");
        return id == 0 ? null : new WebResourceResponse("image/png", null, resources.openRawResource(id));
    }

    @Override
    public final void onPostMessage(WebView view, String message) {
        if (message.equals("ready")) {
            sky.webReady = true;
            sky.pushSkyUpdate();
            // The page is told whether the sky is live only after the current sky has been pushed
            // to it.
            view.evaluateJavascript("window.sky?.setActive(" + sky.live + ")", null);
        } else if (message.startsWith("select:")) {
            // For select:1:5 the parts are select, 1 and 5; only the first satellite with matching
            // constellation and svid is reported, and no match does nothing.
            String[] parts = message.split(":");
            for (Object item : sky.satellites) {
                SatelliteSignal signal = (SatelliteSignal) item;
                if (String.valueOf(signal.constellation).equals(parts[1]) && String.valueOf(signal.svid).equals(parts[2])) {
                    if (sky.onSatelliteSelected != null) {
                        sky.onSatelliteSelected.invoke(signal);
                    }
                    return;
                }
            }
        } else if (message.startsWith("error:")) {
            sky.showUnavailable();
        }
    }
}
