// Stand-in: the Flutter engine's Dart executor messenger under the name the app's Java code uses.
package engine;

import io.flutter.plugin.common.BinaryMessenger;

public interface Messenger extends BinaryMessenger {}
