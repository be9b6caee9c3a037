// Stands in for com.google.android.gms.common.api.Api.ApiOptions.NoOptions.
package l2;

public final class a_2 {
}
