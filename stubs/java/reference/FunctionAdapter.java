// Stands in for kotlin.jvm.internal.FunctionReferenceImpl (as k5.g_2; lock = the bound receiver).
package reference;

public class FunctionAdapter extends k5.g_2 {
    protected final Object lock;

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags, unused);
        this.lock = receiver;
    }
}
