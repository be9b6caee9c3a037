// Stands in for androidx.room.InvalidationTracker: its observer map (channels) and that map's lock (mutex), walked by DiagnosticsHandler mode 5.
package channel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ChannelHolder {
    public final ReentrantLock mutex = new ReentrantLock();
    public final Map channels = new LinkedHashMap();
}
