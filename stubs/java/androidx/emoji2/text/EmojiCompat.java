// Stands in for androidx.emoji2.text.EmojiCompat's MetadataRepoLoader and MetadataRepoLoaderCallback (onFailed keeps
// the failure).
package androidx.emoji2.text;

public final class EmojiCompat {
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback callback);
    }

    public static class MetadataRepoLoaderCallback {
        public Throwable failure;

        /**
         * Only records the throwable; in the library this method is abstract.
         */
        public void onFailed(Throwable thrown) {
            this.failure = thrown;
        }
    }
}
