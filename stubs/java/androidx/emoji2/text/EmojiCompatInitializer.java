// Stands in for androidx.emoji2.text.EmojiCompatInitializer's BackgroundDefaultLoader (the context it loads with) and
// the load callback it hands the loader: hands the result on, then shuts the loading pool down.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiCompatInitializer {
    public static final class BackgroundDefaultLoader {
        public final Context mContext;

        public BackgroundDefaultLoader(Context context) {
            this.mContext = context.getApplicationContext();
        }

        public static final class LoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
            public final EmojiCompat.MetadataRepoLoaderCallback loaderCallback;
            public final ThreadPoolExecutor executor;

            public LoaderCallback(EmojiCompat.MetadataRepoLoaderCallback loaderCallback, ThreadPoolExecutor executor) {
                this.loaderCallback = loaderCallback;
                this.executor = executor;
            }

            @Override
            public void onFailed(Throwable thrown) {
                try {
                    loaderCallback.onFailed(thrown);
                } finally {
                    executor.shutdown();
                }
            }
        }
    }
}
