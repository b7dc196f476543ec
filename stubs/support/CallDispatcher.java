// Stand-in: the Flutter engine's default handler of its navigation channel, under the name the app
// uses: every call is acknowledged with a null result.
package support;

import channel.Call;
import channel.CallHandler;
import io.flutter.plugin.common.MethodChannel;

public class CallDispatcher implements CallHandler {
  public final int kind;

  public CallDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public void onMethodCall(Call call, MethodChannel.Result result) {
    result.success(null);
  }
}
