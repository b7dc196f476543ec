// Stand-in: the Flutter engine's MethodChannel.Result under the name the app's Java code casts to.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface Reply extends MethodChannel.Result {}
