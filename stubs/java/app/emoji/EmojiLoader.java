// Stands in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoader.
package app.emoji;

public interface EmojiLoader {
    void load(ResultCallback callback);
}
