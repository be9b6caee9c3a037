// Stands in for com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks.
package n2;

public interface b_2 {
    void a(k2.a_2 result);
}
