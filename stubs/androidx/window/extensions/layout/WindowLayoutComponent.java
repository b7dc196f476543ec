// Stand-in: the window extensions' layout component, which a device's vendor library provides: it
// tells each listener registered for a context the window's layout. Nothing here provides one.
package androidx.window.extensions.layout;

import android.content.Context;

import app.channel.WindowLayoutConsumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Context context, WindowLayoutConsumer listener);

    void removeWindowLayoutInfoListener(WindowLayoutConsumer listener);
}
