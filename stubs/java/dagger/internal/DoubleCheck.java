// Stands in for dagger.internal.DoubleCheck; the tree's app.di.SingletonProvider is its body.
package dagger.internal;

import app.di.SingletonProvider;

public final class DoubleCheck {
    public static Provider provider(Provider delegate) {
        return SingletonProvider.wrap(delegate::get);
    }
}
