// Stands in for AssetHelper (the MIME type of an asset path).
package androidx.webkit.internal;

import java.net.URLConnection;

public final class AssetHelper {
    public static String guessMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "text/plain" : type;
    }
}
