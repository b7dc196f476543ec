// Stand-in: the Flutter engine's JSONMethodCodec under the name the app's Java code uses.
package channel;

import io.flutter.plugin.common.JSONMethodCodec;

public final class JsonCallCodec {
  public static final JSONMethodCodec INSTANCE = JSONMethodCodec.INSTANCE;

  private JsonCallCodec() {}
}
