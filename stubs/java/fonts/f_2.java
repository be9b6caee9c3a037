// Stands in for the androidx.core provider RequestExecutor's Callable.
package fonts;

import java.util.concurrent.Callable;

public interface f_2 extends Callable {
}
