// Stands in for com.google.android.gms.common.internal.ClientSettings.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
