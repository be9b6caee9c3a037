// Stands in for androidx.emoji2.text.DefaultEmojiCompatConfig (create: no downloadable-font provider is installed
// here, so there is none).
package androidx.emoji2.text;

import android.content.Context;

public final class DefaultEmojiCompatConfig {
    public static FontRequestEmojiCompatConfig create(Context context) {
        // Always null here; the library returns a config when a font provider is found.
        return null;
    }
}
