// Stands in for com.google.android.gms.common.api.Api.Client (what a client builder builds).
package app.api;

public interface ApiClient {
}
