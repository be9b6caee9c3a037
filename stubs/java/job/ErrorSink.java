// Stands in for the error-reporting receiver of a bound function reference (report a Throwable).
package job;

public interface ErrorSink {
    void report(Throwable error);
}
