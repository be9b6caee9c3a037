package app.location;

public final class TrackRowsContinuation extends b5.c_2 {
    public final TrackRowsCollector owner;
    public Object result;
    public int label;

    public TrackRowsContinuation(TrackRowsCollector owner, z4.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // b5.c_2
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // result is stored and label's top bit is set, then emit is re-entered with null and this
        // object.
        return this.owner.emit(null, this);
    }
}
