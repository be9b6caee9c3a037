/*
 * Holds the paused state of exportLibrary between resumptions. owner is the view model it resumes
 * on, and result is the value it was resumed with. label is the resume point, and its top bit
 * marks a resumed call.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LibraryExportContinuation extends ContinuationImpl {
    public final MapViewModel owner;
    public Object result;
    public int label;

    public LibraryExportContinuation(MapViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set and result is stored before exportLibrary is re-entered with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportLibrary(this);
    }
}
