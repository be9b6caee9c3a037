// Stands in for androidx.room.InvalidationTracker.ObserverWrapper, an entry of its observer map (channel.ChannelHolder).
package channel;

import java.util.Set;

public abstract class ChannelEntry {
    // Takes the set that DiagnosticsHandler mode 5 hands to each entry.
    public abstract void deliver(Set tables);
}
