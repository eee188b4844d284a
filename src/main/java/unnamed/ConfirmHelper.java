package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * Sends the native side's commands to the remote-assist Dart side over its channel: stop the
 * session, push a file, withdraw a pushed file. The method and argument names are this build's
 * choice (the Dart side's names are stated nowhere in the tree).
 */
public class ConfirmHelper {

    /**
     * Asks the Dart side to stop the session; viaPop tells whether the user stopped it from a
     * prompt.
     */
    public static void sendStop(MethodChannel channel, boolean viaPop) {
        Map<String, Object> args = new HashMap<>();
        args.put("viaPop", viaPop);
        channel.invokeMethod("stopRa", args);
    }

    /**
     * The prompts' stop button: the same stop command.
     */
    public static void close(MethodChannel channel, boolean viaPop) {
        sendStop(channel, viaPop);
    }

    /**
     * Hands the file at path to the Dart side for upload under task id.
     */
    public static void sendPush(MethodChannel channel, int id, String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("path", path);
        channel.invokeMethod("pushFile", args);
    }

    /**
     * Withdraws the upload of task id.
     */
    public static void cancelPush(MethodChannel channel, int id) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        channel.invokeMethod("cancelPushFile", args);
    }
}
