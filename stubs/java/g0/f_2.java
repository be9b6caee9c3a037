// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder (field b = the creation extras).
package g0;

public final class f_2 {
    public Object b;
}
