// Stands in for the emoji2 initializer's load callback (onFailed keeps the failure).
package app.channel;

public class ChannelFactory {
    public Throwable failure;

    public void onFailed(Throwable thrown) {
        this.failure = thrown;
    }
}
