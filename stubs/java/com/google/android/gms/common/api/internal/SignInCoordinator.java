// Stands in for Play services' sign-in coordinator (com.google.android.gms.common.api.internal.zact, likely): the owner of DelayedTask kind 13.
package com.google.android.gms.common.api.internal;

public final class SignInCoordinator {
}
