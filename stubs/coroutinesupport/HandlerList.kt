// Stand-in: ktor's event handler list (a kotlinx lock-free list head) under the name
// TaggedWrapper reads.
package coroutinesupport

import lockfree.LockFreeLinkedListNode

open class HandlerList : LockFreeLinkedListNode()
