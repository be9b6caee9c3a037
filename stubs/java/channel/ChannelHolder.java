// Stands in for the library registry that DiagnosticsHandler walks: a lock (mutex) and a map of entries (channels).
package channel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ChannelHolder {
    public final ReentrantLock mutex = new ReentrantLock();
    public final Map channels = new LinkedHashMap();
}
