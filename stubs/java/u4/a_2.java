// Stands in for dagger.internal.DoubleCheck; the tree's app.di.SingletonProvider is its body.
package u4;

import app.di.SingletonProvider;

public final class a_2 {
    public static c_2 a(c_2 delegate) {
        return SingletonProvider.wrap(delegate::get);
    }
}
