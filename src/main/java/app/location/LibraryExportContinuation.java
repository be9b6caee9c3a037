package app.location;

public final class LibraryExportContinuation extends b5.c_2 {
    public final MapViewModel owner;
    public Object result;
    public int label;

    public LibraryExportContinuation(MapViewModel owner, b5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // b5.c_2
    public final Object o(Object obj) {
        this.result = obj;
        // The top bit of label is set and result is stored before reloadPoints is re-entered with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reloadPoints(this);
    }
}
