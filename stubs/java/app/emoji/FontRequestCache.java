// Stands in for androidx.emoji2.text.FontRequestEmojiCompatConfig's font loader (lock, executor).
// No font provider answers here, so a load fails on the executor.
package app.emoji;

import java.util.concurrent.Executor;

public final class FontRequestCache implements EmojiLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(ResultCallback callback) {
        synchronized (lock) {
            executor.execute(() -> callback.onFailed(new RuntimeException("fetchFonts failed")));
        }
    }
}
