// Stand-in: androidx.fragment's SpecialEffectsController: the operations waiting for their effects;
// a (the end of an operation's effects) applies the final state of one still pending.
package androidx.fragment.app

import effects.PendingOperation

abstract class SpecialEffectsController {
    @JvmField
    val pendingOperations = ArrayList<PendingOperation>()

    fun a(operation: PendingOperation) {
        if (pendingOperations.remove(operation)) operation.applyFinalState()
    }
}
