// Stands in for com.google.android.gms.common.api.internal.ConnectionCallbacks.
package app.api;

public interface ConnectionListener {
}
