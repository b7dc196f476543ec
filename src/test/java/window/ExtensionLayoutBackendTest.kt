/*
 * Registers two consumers for one context with ExtensionLayoutBackend, over a fake
 * WindowLayoutComponent that only records listeners. The test checks that the backend adds a
 * single listener for the context and forwards that listener's values to both consumers. The
 * listener must be removed only after a has been called for each consumer.
 */
package window

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import app.camera.dispatch2.SwitchingExecutor
import app.channel.WindowLayoutConsumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One layout listener a context, shared by its consumers and unregistered with the last one. */
@RunWith(RobolectricTestRunner::class)
class ExtensionLayoutBackendTest {
    /**
     * Keeps the listeners in a plain list, so the test can count them and call accept on the
     * registered one directly.
     */
    private class Component : WindowLayoutComponent {
        val listeners = ArrayList<WindowLayoutConsumer>()

        override fun addWindowLayoutInfoListener(context: Context, listener: WindowLayoutConsumer) {
            listeners.add(listener)
        }

        override fun removeWindowLayoutInfoListener(listener: WindowLayoutConsumer) {
            listeners.remove(listener)
        }
    }

    @Test
    fun consumersOfOneContextShareItsListenerUntilTheLastLeaves() {
        val component = Component()
        val backend = ExtensionLayoutBackend(component)
        val context = RuntimeEnvironment.getApplication()
        val first = ArrayList<Any?>()
        val second = ArrayList<Any?>()
        val firstConsumer = WindowLayoutConsumer { first.add(it) }
        val secondConsumer = WindowLayoutConsumer { second.add(it) }
        // Both consumers get SwitchingExecutor(0). The asserts right after accept show that
        // delivery to both lists has finished by then.
        backend.b(context, SwitchingExecutor(0), firstConsumer)
        backend.b(context, SwitchingExecutor(0), secondConsumer)
        assertEquals(1, component.listeners.size)
        component.listeners[0].accept("folded")
        assertEquals(listOf("folded"), first)
        assertEquals(listOf("folded"), second)
        backend.a(firstConsumer)
        assertEquals(1, component.listeners.size)
        // Only once the second consumer leaves does the backend call
        // removeWindowLayoutInfoListener, emptying the list.
        backend.a(secondConsumer)
        assertEquals(0, component.listeners.size)
    }
}
