// Stands in for the Runnable that androidx.core.provider.RequestExecutor's ReplyRunnable posts to
// hand its result to the consumer on the handler's thread.
package androidx.core.provider;

import androidx.core.util.Consumer;

public final class ReplyDeliveryRunnable implements Runnable {
    public final Consumer consumer;
    public final Object result;

    public ReplyDeliveryRunnable(Consumer consumer, Object result) {
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
