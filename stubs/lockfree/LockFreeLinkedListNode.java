// Stand-in: kotlinx.coroutines' LockFreeLinkedListNode: a node of a circular list, its next node
// read through the field updater (a lone node is its own next).
package lockfree;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeLinkedListNode {
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "next");

    volatile Object next = this;

    public final LockFreeLinkedListNode nextNode() {
        return (LockFreeLinkedListNode) next;
    }

    /** Puts node right after this one. */
    public final void addNext(LockFreeLinkedListNode node) {
        node.next = next;
        next = node;
    }
}
