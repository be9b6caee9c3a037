// Stands in for androidx.core.util.Consumer.
package androidx.core.util;

public interface Consumer {
    void accept(Object value);
}
