// Stands in for androidx.room.InvalidationTracker.ObserverWrapper, an entry of its observer map (channel.ChannelHolder).
package channel;

public class ChannelEntry {
}
