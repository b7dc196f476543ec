// Stand-in: the webview plugin's pigeon API of AndroidMessage. Its message handler a (under its R8
// name; static, as the host handlers call it) has no API method behind it in this build: it
// answers the pigeon error "unimplemented".
package io.flutter.plugins.webviewflutter;

import app.ralbedor.BinaryReply;
import java.util.Arrays;

public abstract class PigeonApiAndroidMessage {
    public static void a(PigeonApiAndroidMessage api, Object message, BinaryReply reply) {
        reply.reply(Arrays.asList("unimplemented", "AndroidMessage handler a has no API method in this build", null));
    }
}
