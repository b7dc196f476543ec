// Stand-in: the host side of the CameraX plugin's pigeon instance manager API (its companion's
// message handlers, under their R8 names): b = removeStrongReference (message [identifier]),
// a = clear; each replies [null] (a pigeon success without value), or a wrapped error.
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CameraXLibraryPigeonInstanceManagerApi$Companion {
    private CameraXLibraryPigeonInstanceManagerApi$Companion() {}

    public static void b(CameraXLibraryPigeonInstanceManager manager, Object message, BinaryReply reply) {
        try {
            Number identifier = (Number) ((List<?>) message).get(0);
            manager.remove(identifier.longValue());
            reply.reply(Collections.singletonList(null));
        } catch (RuntimeException e) {
            reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), null));
        }
    }

    public static void a(CameraXLibraryPigeonInstanceManager manager, Object message, BinaryReply reply) {
        manager.clear();
        reply.reply(Collections.singletonList(null));
    }
}
