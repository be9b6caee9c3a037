// Stands in for androidx.appcompat.widget.ResourceManagerInternal.ColorFilterLruCache.
package app.support;

public class n2_2 extends g1.p1_2 {
    public n2_2(int maxSize) {
        super(maxSize);
    }
}
