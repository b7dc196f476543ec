// Stand-in: androidx.fragment's special effect of an operation: the operation, whose effect tracker
// is told when the effect is complete.
package fragments

class TransitionEffect(val operation: Operation) {
    class Operation {
        val effectTracker = EffectTracker()
    }

    class EffectTracker {
        val completed = ArrayList<TransitionEffect>()

        fun complete(effect: TransitionEffect) {
            completed.add(effect)
        }
    }
}
