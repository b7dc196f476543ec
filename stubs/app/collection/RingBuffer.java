// Stand-in: the Kotlin stdlib's RingBuffer under the name the collection views use: a fixed
// capacity buffer whose oldest element sits at head.
package app.collection;

public final class RingBuffer {
    public final Object[] elements;
    public final int capacity;
    public int head;
    public int size;

    public RingBuffer(int capacity) {
        this.elements = new Object[capacity];
        this.capacity = capacity;
    }

    public void add(Object element) {
        if (size == capacity) {
            throw new IllegalStateException("ring buffer is full");
        }
        elements[(head + size) % capacity] = element;
        size++;
    }
}
