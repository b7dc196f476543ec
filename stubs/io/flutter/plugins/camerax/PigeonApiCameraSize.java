// Stand-in: the CameraX plugin's pigeon API of CameraSize. Its companion's message handler a (under its
// R8 name; static, as the host handlers call it) has no API method behind it in this build: it
// answers the pigeon error "unimplemented".
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiCameraSize {
    public static final class Companion {
        private Companion() {}

        public static void a(PigeonApiCameraSize api, Object message, BinaryReply reply) {
            reply.reply(Arrays.asList("unimplemented", "CameraSize handler a has no API method in this build", null));
        }
    }
}
