// Stand-in: androidx.window's WindowBackend under its R8 member names: a removes a layout consumer.
package androidx.window.layout.adapter;

import app.channel.WindowLayoutConsumer;

public interface WindowBackend {
    void a(WindowLayoutConsumer consumer);
}
