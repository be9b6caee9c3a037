// Stands in for kotlin.collections.ArrayDeque under its field names (elementData, head, size), kept equal to w4.g_2's.
package collections;

public class RingBuffer extends w4.g_2 {
    public Object[] elementData = h_2;
    public int head;
    public int size;

    @Override
    protected void moved() {
        elementData = h_2;
        head = g;
        size = i;
    }

    public Object first() {
        if (i == 0) throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        return h_2[g];
    }

    public int positiveMod(int index) {
        return index >= h_2.length ? index - h_2.length : index;
    }

    public int getSize() {
        return i;
    }
}
