// Stand-in: the Flutter engine's MethodCall under the name the app's Java handlers take.
package channel;

import io.flutter.plugin.common.MethodCall;

public class Call extends MethodCall {
  public Call(String method, Object arguments) {
    super(method, arguments);
  }
}
