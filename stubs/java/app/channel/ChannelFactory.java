// Stands in for kotlinx.coroutines.channels.ChannelKt.Channel (create = Channel$default with the overflow and undelivered-element arguments left default).
package app.channel;

public class ChannelFactory {
    public static v5.e_2 create(int capacity, int mask, Object unused) {
        return new v5.e_2(capacity);
    }
}
