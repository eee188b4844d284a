// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not in this build): the channel
// through which platform channels talk to Dart; with no Dart VM nothing is sent.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
