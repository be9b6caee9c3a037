// Stands in for com.google.android.gms.common.api.internal.OnConnectionFailedListener.
package app.api;

public interface ConnectionFailedListener {
}
