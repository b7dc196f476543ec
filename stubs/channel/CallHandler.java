// Stand-in: the Flutter engine's MethodCallHandler under the name the app's Java handlers implement.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface CallHandler {
  void onMethodCall(Call call, MethodChannel.Result result);
}
