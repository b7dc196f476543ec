// Stand-in: the CameraX plugin's pigeon API of Analyzer. Its companion's message handler a (under its
// R8 name; static, as the host handlers call it) has no API method behind it in this build: it
// answers the pigeon error "unimplemented".
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiAnalyzer {
    public static final class Companion {
        private Companion() {}

        public static void a(PigeonApiAnalyzer api, Object message, BinaryReply reply) {
            reply.reply(Arrays.asList("unimplemented", "Analyzer handler a has no API method in this build", null));
        }
    }
}
