// Stands in for kotlin.jvm.internal.FunctionReferenceImpl with the seven-argument constructor its subclasses call (the last int dropped),
// which the real class lacks; the bound receiver is its inherited receiver field.
package reference;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class FunctionAdapter extends FunctionReferenceImpl {
    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
