// Stand-in: the CameraX plugin's pigeon API of VideoRecordEventListener. Its message handler a (under its R8
// name; static, as the host handlers call it) has no API method behind it in this build: it
// answers the pigeon error "unimplemented".
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiVideoRecordEventListener {
    public static void a(PigeonApiVideoRecordEventListener api, Object message, BinaryReply reply) {
        reply.reply(Arrays.asList("unimplemented", "VideoRecordEventListener handler a has no API method in this build", null));
    }
}
