// Stands in for Play services' sign-in response (com.google.android.gms.signin.internal.zak, likely): the second argument of DelayedTask kind 13.
package f0;

public final class j_2 {
}
