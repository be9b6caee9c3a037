// Stands in for Play services' sign-in response (com.google.android.gms.signin.internal.zak, likely): the second argument of DelayedTask kind 13.
package com.google.android.gms.signin.internal;

public final class SignInResponse {
}
