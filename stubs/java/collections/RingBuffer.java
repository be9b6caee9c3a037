// Stands in for kotlin.collections.ArrayDeque (its fields head, elementData and size are read); ArrayDeque is final, so this is its own deque.
package collections;

import java.util.AbstractList;
import java.util.NoSuchElementException;

public class RingBuffer extends AbstractList {
    public int head;
    /**
     * Kotlin's ArrayDeque() starts with an empty array; here 10 slots exist at once.
     */
    public Object[] elementData = new Object[10];
    public int size;

    public int size() {
        return size;
    }

    public int getSize() {
        return size;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        return elementData[(head + index) % elementData.length];
    }

    public Object first() {
        if (size == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return elementData[head];
    }

    public void addLast(Object element) {
        if (size == elementData.length) {
            // 10 slots become 16 here; Kotlin's ArrayDeque grows by half, to 15.
            Object[] grown = new Object[elementData.length * 3 / 2 + 1];
            for (int k = 0; k < size; k++) grown[k] = get(k);
            elementData = grown;
            head = 0;
        }
        elementData[(head + size) % elementData.length] = element;
        size++;
        modCount++;
    }

    public Object removeFirst() {
        if (size == 0) throw new NoSuchElementException("ArrayDeque is empty.");
        return removeAt(0);
    }

    public Object removeAt(int index) {
        Object removed = get(index);
        if (index == 0) {
            elementData[head] = null;
            head = (head + 1) % elementData.length;
        } else {
            for (int k = index; k < size - 1; k++) elementData[(head + k) % elementData.length] = elementData[(head + k + 1) % elementData.length];
            elementData[(head + size - 1) % elementData.length] = null;
        }
        size--;
        modCount++;
        return removed;
    }

    public void clear() {
        // Kotlin's clear keeps its array.
        elementData = new Object[10];
        head = 0;
        size = 0;
        modCount++;
    }

    public int positiveMod(int index) {
        return index >= elementData.length ? index - elementData.length : index;
    }
}
