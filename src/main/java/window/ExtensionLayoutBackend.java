/*
 * Shares one ContextLayoutListener per Context among the WindowLayoutConsumers registered for that
 * context. The listener is added to the WindowLayoutComponent on the first registration and
 * removed after the last consumer leaves. b registers a consumer and a unregisters one, both under
 * lock. consumerContexts maps each consumer back to its context so that a can find the listener.
 */
package window;

import app.camera.dispatch2.SwitchingExecutor;
import app.channel.WindowLayoutConsumer;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.WindowBackend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class ExtensionLayoutBackend implements WindowBackend {
    public final WindowLayoutComponent component;
    /**
     * Guards both maps; in a, each listener's own lock is taken inside this one.
     */
    public final ReentrantLock lock;
    // Context -> ContextLayoutListener
    public final LinkedHashMap contextAdapters;
    // consumer -> Context
    public final LinkedHashMap consumerContexts;

    public ExtensionLayoutBackend(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.contextAdapters = new LinkedHashMap();
        this.consumerContexts = new LinkedHashMap();
    }

    /**
     * Removes one consumer; a consumer that was never registered, or was already removed, finds no
     * context and changes nothing.
     */
    @Override
    public final void a(WindowLayoutConsumer windowLayoutConsumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = (Context) this.consumerContexts.get(windowLayoutConsumer);
            if (context == null) {
                reentrantLock.unlock();
                return;
            }

            ContextLayoutListener contextLayoutListener = (ContextLayoutListener) this.contextAdapters.get(context);
            if (contextLayoutListener != null) {
                // The consumer set is changed under the listener's own lock, nested inside the
                // backend lock.
                ReentrantLock reentrantLock2 = contextLayoutListener.lock;
                reentrantLock2.lock();
                try {
                    contextLayoutListener.consumers.remove(windowLayoutConsumer);
                } catch (Throwable th) {
                    reentrantLock2.unlock();
                    throw th;
                }
                reentrantLock2.unlock();
                // The reverse mapping is dropped only after the consumer has left the listener.
                this.consumerContexts.remove(windowLayoutConsumer);

                ContextLayoutListener contextLayoutListener2 = contextLayoutListener;
                // The last consumer of this context is gone, so stop listening for it
                if (contextLayoutListener2.consumers.isEmpty()) {
                    this.contextAdapters.remove(context);
                    // Removing the map entry as well as the component listener means a later b for
                    // this context starts a new listener.
                    this.component.removeWindowLayoutInfoListener(contextLayoutListener2);
                }
                reentrantLock.unlock();
                return;
            }
            reentrantLock.unlock();
        } catch (Throwable th2) {
            reentrantLock.unlock();
            throw th2;
        }
    }

    /**
     * Registers a consumer for a context: an existing listener just gains the consumer; otherwise
     * a new listener is created and added to the component.
     */
    @Override
    public final void b(Context context, SwitchingExecutor switchingExecutor, WindowLayoutConsumer windowLayoutConsumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap linkedHashMap = this.contextAdapters;
            Object contextAdapter = (ContextLayoutListener) linkedHashMap.get(context);
            Map map = this.consumerContexts;
            Unit unit;
            // unit stays null only when no listener exists yet, which selects the creation branch
            // below.
            if (contextAdapter != null) {
                ((ContextLayoutListener) contextAdapter).addConsumer(windowLayoutConsumer);
                map.put(windowLayoutConsumer, context);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // No listener exists for this context yet
            if (unit == null) {
                ContextLayoutListener contextLayoutListener = new ContextLayoutListener(context);
                linkedHashMap.put(context, contextLayoutListener);
                map.put(windowLayoutConsumer, context);
                // The listener is stored in both maps and holds the consumer before
                // addWindowLayoutInfoListener, so its state is complete when the component first
                // calls it.
                contextLayoutListener.addConsumer(windowLayoutConsumer);
                this.component.addWindowLayoutInfoListener(context, contextLayoutListener);
            }
            // Every path out of both methods unlocks once; the catch unlocks and rethrows when the
            // body throws.
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }
}
