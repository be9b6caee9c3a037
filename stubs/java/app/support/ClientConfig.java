// Stands in for com.google.android.gms.common.internal.ClientSettings.
package app.support;

public final class ClientConfig {
}
