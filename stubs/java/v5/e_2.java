// Stands in for kotlinx.coroutines.channels.BufferedChannel.
package v5;

import kotlinx.coroutines.channels.BufferedChannel;

public class e_2 extends BufferedChannel implements r_2 {
    public e_2(int capacity) {
        super(capacity, null);
    }
}
