// Stands in for kotlinx.coroutines.Job.
package async;

public interface ActiveJob extends t5.z0_2 {
}
