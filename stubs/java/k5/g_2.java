// Stands in for kotlin.jvm.internal.FunctionReferenceImpl (h_2 = the bound receiver; the 7-argument form drops its last int).
package k5;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReferenceImpl;

public class g_2 extends FunctionReferenceImpl implements FunctionBase {
    protected final Object h_2;

    public g_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.h_2 = NO_RECEIVER;
    }

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
        this.h_2 = receiver;
    }
}
