// Stands in for com.google.android.gms.common.api.Api.Client.
package l2;

public interface c_2 extends app.api.ApiClient {
    void c(String reason);
}
