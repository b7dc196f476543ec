// Stand-in: the Flutter engine's MethodChannel under the name the app's Java code opens it by.
package channel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public class Channel extends MethodChannel {
  public Channel(BinaryMessenger messenger, String name, MethodCodec codec, Object taskQueue) {
    super(messenger, name, codec, taskQueue);
  }

  public void setHandler(CallHandler handler) {
    setMethodCallHandler(
        handler == null
            ? null
            : (call, result) -> handler.onMethodCall(new Call(call.method, call.arguments), result));
  }
}
