// Stands in for androidx.emoji2.text.FontRequestEmojiCompatConfig (mMetadataLoader) and its FontRequestMetadataLoader
// (lock, executor). No font provider answers here, so a load fails on the executor.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class FontRequestEmojiCompatConfig {
    public final EmojiCompat.MetadataRepoLoader mMetadataLoader;

    public FontRequestEmojiCompatConfig(EmojiCompat.MetadataRepoLoader loader) {
        this.mMetadataLoader = loader;
    }

    public static final class FontRequestMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        public final Object mLock = new Object();
        public Executor mExecutor;

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            synchronized (mLock) {
                // Always fails on mExecutor, with no font fetch and no default executor, unlike
                // the library.
                mExecutor.execute(() -> callback.onFailed(new RuntimeException("fetchFonts failed")));
            }
        }
    }
}
