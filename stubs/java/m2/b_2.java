// Stands in for com.google.android.gms.common.api.internal.ApiKey.
package m2;

public final class b_2 {
}
