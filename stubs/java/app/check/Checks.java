// Stands in for emoji2's DefaultEmojiCompatConfig.create (loadFontProvider: no downloadable-font provider is installed here, so there is none).
package app.check;

public final class Checks {
    public static app.fonts.provider.FontProviderResult loadFontProvider(android.content.Context context) {
        return null;
    }
}
