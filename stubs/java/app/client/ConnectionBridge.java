// Stands in for the Play services listener that is both ConnectionCallbacks and OnConnectionFailedListener.
package app.client;

public interface ConnectionBridge extends app.api.ConnectionListener, app.api.ConnectionFailedListener {
}
