// Stands in for androidx.emoji2.text.FontRequestEmojiCompatConfig (loader = its metadata loader).
package app.fonts.provider;

import app.emoji.EmojiLoader;

public final class FontProviderResult {
    public final EmojiLoader loader;

    public FontProviderResult(EmojiLoader loader) {
        this.loader = loader;
    }
}
