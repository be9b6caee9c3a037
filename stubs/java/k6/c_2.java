// Stands in for dagger.hilt.android.internal.modules.ApplicationContextModule, merged with androidx.webkit.internal.AssetHelper.
package k6;

import android.content.Context;
import java.net.URLConnection;

public final class c_2 {
    public final Context a;

    public c_2(Context context, boolean unused) {
        this.a = context;
    }

    public static String b(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "text/plain" : type;
    }
}
