// Stands in for Play services' sign-in coordinator (com.google.android.gms.common.api.internal.zact, likely): the owner of DelayedTask kind 13.
package m2;

public final class l_2 {
}
