// Stands in for the androidx.emoji2 EmojiCompatInitializer loader callback: hands the result on,
// then shuts the loading pool down.
package app.emoji;

import app.channel.ChannelFactory;

import java.util.concurrent.ThreadPoolExecutor;

public final class ResultCallback {
    public final ChannelFactory channel;
    public final ThreadPoolExecutor pool;

    public ResultCallback(ChannelFactory channel, ThreadPoolExecutor pool) {
        this.channel = channel;
        this.pool = pool;
    }

    public void onFailed(Throwable thrown) {
        try {
            channel.onFailed(thrown);
        } finally {
            pool.shutdown();
        }
    }
}
