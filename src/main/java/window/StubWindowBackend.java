/*
 * WindowBackend that keeps no registrations: b answers each request at once on the calling thread,
 * without using the context or executor, and a has nothing to undo.
 */
package window;

import app.camera.dispatch2.SwitchingExecutor;
import app.channel.WindowLayoutConsumer;
import app.collection.Annotations2;

import android.content.Context;

import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.WindowBackend;

import java.util.List;

public final class StubWindowBackend implements WindowBackend {
    @Override
    public final void a(WindowLayoutConsumer consumer) {}

    @Override
    public final void b(Context context, SwitchingExecutor executor, WindowLayoutConsumer consumer) {
        // Reports a layout without any display features
        List info = Annotations2.EMPTY;
        WindowLayoutInfo value = new WindowLayoutInfo(info);
        // accept runs before b returns, so each call yields exactly one value and no later
        // updates.
        consumer.accept(value);
    }
}
