// Stands in for com.google.android.gms.common.api.internal.TaskApiCall.Builder.
package fonts;

public final class Database {
    public m2.k_2 target;
    public k2.c_2[] capabilities;

    public Database(int kind, boolean unused) {
    }
}
