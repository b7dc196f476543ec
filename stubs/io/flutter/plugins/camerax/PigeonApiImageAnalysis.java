// Stand-in: the CameraX plugin's pigeon API of ImageAnalysis. Its companion's message handlers
// (a to d, under their R8 names; static, as the host handlers call them) have no API method
// behind them in this build: each answers the pigeon error "unimplemented".
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiImageAnalysis {
    public static final class Companion {
        private Companion() {}

        public static void a(PigeonApiImageAnalysis api, Object message, BinaryReply reply) { unimplemented(reply, "a"); }

        public static void b(PigeonApiImageAnalysis api, Object message, BinaryReply reply) { unimplemented(reply, "b"); }

        public static void c(PigeonApiImageAnalysis api, Object message, BinaryReply reply) { unimplemented(reply, "c"); }

        public static void d(PigeonApiImageAnalysis api, Object message, BinaryReply reply) { unimplemented(reply, "d"); }

        private static void unimplemented(BinaryReply reply, String handler) {
            reply.reply(Arrays.asList("unimplemented", "ImageAnalysis handler " + handler + " has no API method in this build", null));
        }
    }
}
