// Stand-in: the CameraX plugin's pigeon API of FocusMeteringAction.Builder. Its companion's
// message handlers (a to f, under their R8 names; static, as the host handlers call them) have no
// API method behind them in this build: each answers the pigeon error "unimplemented".
package io.flutter.plugins.camerax;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiFocusMeteringActionBuilder {
    public static final class Companion {
        private Companion() {}

        public static void a(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "a"); }

        public static void b(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "b"); }

        public static void c(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "c"); }

        public static void d(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "d"); }

        public static void e(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "e"); }

        public static void f(PigeonApiFocusMeteringActionBuilder api, Object message, BinaryReply reply) { unimplemented(reply, "f"); }

        private static void unimplemented(BinaryReply reply, String handler) {
            reply.reply(Arrays.asList("unimplemented", "FocusMeteringAction.Builder handler " + handler + " has no API method in this build", null));
        }
    }
}
