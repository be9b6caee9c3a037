// Stands in for the Play services listener that is both ConnectionCallbacks and OnConnectionFailedListener.
package app.client;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public interface ConnectionBridge extends ConnectionCallbacks, OnConnectionFailedListener {
}
