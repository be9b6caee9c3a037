// Stands in for kotlin.collections.ArrayDeque (g = head, h_2 = elementData, i = size, a = size, b = removeAt); ArrayDeque is final, so this is its own deque.
package w4;

import java.util.AbstractList;
import java.util.NoSuchElementException;

public class g_2 extends AbstractList {
    public int g;
    public Object[] h_2 = new Object[10];
    public int i;

    public int size() {
        return i;
    }

    public int a() {
        return i;
    }

    public Object get(int index) {
        if (index < 0 || index >= i) throw new IndexOutOfBoundsException("index: " + index + ", size: " + i);
        return h_2[(g + index) % h_2.length];
    }

    public void addLast(Object element) {
        if (i == h_2.length) {
            Object[] grown = new Object[h_2.length * 3 / 2 + 1];
            for (int k = 0; k < i; k++) grown[k] = get(k);
            h_2 = grown;
            g = 0;
        }
        h_2[(g + i) % h_2.length] = element;
        i++;
        modCount++;
        moved();
    }

    public Object removeFirst() {
        if (i == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return b(0);
    }

    public Object b(int index) {
        Object removed = get(index);
        if (index == 0) {
            h_2[g] = null;
            g = (g + 1) % h_2.length;
        } else {
            for (int k = index; k < i - 1; k++) h_2[(g + k) % h_2.length] = h_2[(g + k + 1) % h_2.length];
            h_2[(g + i - 1) % h_2.length] = null;
        }
        i--;
        modCount++;
        moved();
        return removed;
    }

    public void clear() {
        h_2 = new Object[10];
        g = 0;
        i = 0;
        modCount++;
        moved();
    }

    protected void moved() {
    }
}
