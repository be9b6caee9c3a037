// Stands in for kotlinx.coroutines.SupervisorJobImpl (a failing child does not cancel it).
package t5;

import kotlinx.coroutines.JobImpl;

public final class f1_2 extends JobImpl {
    public f1_2() {
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
