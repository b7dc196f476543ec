/*
 * Walks a RingBuffer from its head for size elements and wraps the read position at capacity. Each
 * call to computeNext either publishes nextValue with state 1 or ends iteration with state 2.
 */
package app.collection;

public final class SourceIterator extends AbstractIterator {
    public final RingBuffer source;
    public int remaining;
    public int position;
    
    public SourceIterator(RingBuffer ringBuffer) {
        source = ringBuffer;
        // The count and the start slot are copied at construction, so later changes to the
        // buffer's size or head do not change this walk.
        remaining = ringBuffer.size;
        position = ringBuffer.head;
    }
    
    @Override
    public final void computeNext() {
        if (remaining == 0) {
            // 2 marks the end of iteration
            state = 2;
            return;
        }
        
        RingBuffer buffer = source;
        Object[] array = buffer.elements;
        int pos = position;
        
        nextValue = array[pos];
        // 1 marks a ready element
        state = 1;
        
        // For example, with capacity 4, head 3 and size 2, it reads slot 3, then slot (3+1)%4 = 0,
        // and then remaining reaches 0.
        position = (pos + 1) % buffer.capacity;
        remaining--;
    }
}
