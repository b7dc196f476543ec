// Stand-in: the Flutter engine's JSONMessageCodec under the name the app's Java code uses.
package channel;

import io.flutter.plugin.common.JSONMessageCodec;

public final class JsonMessageCodec {
  public static final JSONMessageCodec INSTANCE = JSONMessageCodec.INSTANCE;

  private JsonMessageCodec() {}
}
