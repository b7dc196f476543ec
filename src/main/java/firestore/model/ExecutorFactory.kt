/*
 * Builds CoroutineExecutor components for a dependency container. Each of four shared factory
 * instances wraps the Executor registered under one qualifier key, which the container supplies
 * when it calls create.
 */
package firestore.model

import CoroutineTypes.CoroutineExecutor
import components.ClassKey
import components.ComponentFactory
import components.Container
import qualifiers.FirstExecutorQualifier
import qualifiers.FourthExecutorQualifier
import qualifiers.SecondExecutorQualifier
import qualifiers.ThirdExecutorQualifier
import java.util.concurrent.Executor

class ExecutorFactory(
    val kind: Int,
) : ComponentFactory {

    /**
     * kind picks the qualifier in the ClassKey. 1, 2 and 3 map to the first three qualifiers, and
     * 4 or any other value falls through to FourthExecutorQualifier. The cast throws
     * ClassCastException if the container returns something that is not an Executor.
     */
    override fun create(container: Container): Any =

        when (kind) {
            KIND_1 ->
                CoroutineExecutor(
                    container.get(
                        ClassKey(FirstExecutorQualifier::class.java, Executor::class.java),
                    ) as Executor,
                )
            KIND_2 ->
                CoroutineExecutor(
                    container.get(
                        ClassKey(SecondExecutorQualifier::class.java, Executor::class.java),
                    ) as Executor,
                )
            KIND_3 ->
                CoroutineExecutor(
                    container.get(
                        ClassKey(ThirdExecutorQualifier::class.java, Executor::class.java),
                    ) as Executor,
                )
            else ->
                CoroutineExecutor(
                    container.get(
                        ClassKey(FourthExecutorQualifier::class.java, Executor::class.java),
                    ) as Executor,
                )
        }

    /**
     * Four preset factories, one per kind, exposed as static fields for Java callers.
     */
    companion object {
        private const val KIND_1 = 1
        private const val KIND_2 = 2
        private const val KIND_3 = 3
        private const val KIND_4 = 4

        @JvmField
        val firstDispatcher = ExecutorFactory(KIND_1)

        @JvmField
        val secondDispatcher = ExecutorFactory(KIND_2)

        @JvmField
        val thirdDispatcher = ExecutorFactory(KIND_3)

        @JvmField
        val fourthDispatcher = ExecutorFactory(KIND_4)
    }
}
