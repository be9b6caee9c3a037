// Stands in for com.google.android.gms.common.api.internal.ApiKey.
package com.google.android.gms.common.api.internal;

public final class ApiKey {
}
