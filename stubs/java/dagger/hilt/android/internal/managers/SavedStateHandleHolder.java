// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder.
package dagger.hilt.android.internal.managers;

public final class SavedStateHandleHolder {
    public Object extras;
}
