// Stands in for the holder of com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS.
package l2;

public final class b_2 {
    public static final a_2 a = new a_2();
}
