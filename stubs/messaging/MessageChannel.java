// Stand-in: the Flutter engine's BasicMessageChannel under the name the app's Java code uses.
package messaging;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class MessageChannel extends BasicMessageChannel<Object> {
  public MessageChannel(BinaryMessenger messenger, String name, MessageCodec<Object> codec, Object taskQueue) {
    super(messenger, name, codec, taskQueue);
  }
}
