// Stands in for com.google.android.gms.common.api.internal.RemoteCall.
package m2;

public interface k_2 {
    void accept(Object client, Object completion);
}
