/*
 * Stores string key/value metadata as one JSON string in an APK signing block with a fixed id.
 * Each write merges with the values already there, and remove deletes the block.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ChannelFileWriter {

    public static void writeWithChannel(File apkFile, String channel, Map<String, String> extras, boolean debug) throws IOException, FileIoException {
        Map<String, String> values = new HashMap<>();
        // Existing values form the base, so keys that are not given again survive a rewrite.
        Map<String, String> old = ChannelReader.readValues(apkFile);
        if (old != null) {
            values.putAll(old);
        }
        if (extras != null) {
            // A channel key in extras is dropped, so only the channel argument can set it. The
            // removal also changes the caller's map.
            extras.remove("channel");
            values.putAll(extras);
        }
        // A null or empty channel leaves any existing channel value in place.
        if (channel != null && channel.length() > 0) {
            values.put("channel", channel);
        }
        JSONObject json = new JSONObject(values);
        writeJson(apkFile, json.toString(), debug);
    }

    public static void writeJson(File apkFile, String json, boolean debug) throws IOException, FileIoException {
        ApkSigningBlockWriter.writeStringBlock(apkFile, 1903654775, json, debug);
    }

    public static void remove(File apkFile, boolean debug) throws IOException, FileIoException {
        ApkSigningBlockWriter.removeBlock(apkFile, 1903654775, debug);
    }

}
