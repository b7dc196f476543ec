// Stand-in: androidx.window's WindowBackend under its R8 member names: a removes a layout consumer,
// b registers one for a context (the executor is the one its layouts are to be delivered on).
package androidx.window.layout.adapter;

import android.content.Context;

import app.camera.dispatch2.SwitchingExecutor;
import app.channel.WindowLayoutConsumer;

public interface WindowBackend {
    void a(WindowLayoutConsumer consumer);

    void b(Context context, SwitchingExecutor executor, WindowLayoutConsumer consumer);
}
