// Stands in for kotlinx.coroutines.channels.ChannelKt.Channel (create = Channel$default with the overflow and undelivered-element arguments left default),
// and, as an instance, for the emoji2 initializer's load callback (onFailed keeps the failure).
package app.channel;

public class ChannelFactory {
    public Throwable failure;

    public void onFailed(Throwable thrown) {
        this.failure = thrown;
    }

    public static v5.e_2 create(int capacity, int mask, Object unused) {
        return new v5.e_2(capacity);
    }
}
