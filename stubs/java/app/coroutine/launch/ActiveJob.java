// Stands in for kotlinx.coroutines.Job.
package app.coroutine.launch;

public interface ActiveJob extends t5.z0_2 {
}
