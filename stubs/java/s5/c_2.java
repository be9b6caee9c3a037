// Stands in for kotlin.time.DurationUnit (g = its TimeUnit); DurationUnit is an enum of the library, so this is its own class.
package s5;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    public final TimeUnit g;

    public c_2(TimeUnit timeUnit) {
        this.g = timeUnit;
    }
}
