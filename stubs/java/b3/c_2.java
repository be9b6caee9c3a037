// Stands in for kotlin.NoWhenBranchMatchedException.
package b3;

import kotlin.NoWhenBranchMatchedException;

public class c_2 extends NoWhenBranchMatchedException {
}
