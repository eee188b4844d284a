/*
 * Lists the names of the device's regular codecs that match a MIME type and an encoder or decoder
 * mode.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public class MediaCodecHelper {

    /**
     * 获取所有的符合Mime类型和模式的Codec列表
     */
    public static List<String> findCodecsByType(String type, boolean encoder) {
        List<String> matchingCodecs = new ArrayList<>();

        // Codecs are visited in the order the list returns them, and the type must equal the given
        // value exactly.
        for (MediaCodecInfo codecInfo : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (encoder != codecInfo.isEncoder()) {
                // Wrong mode, skip.
                continue;
            }

            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (int j = 0; j < supportedTypes.length; j++) {
                if (supportedTypes[j].equals(type)) {
                    matchingCodecs.add(codecInfo.getName());
                    // The break adds each codec at most once, even if it lists the type more than
                    // once. When nothing matches, the result is an empty list.
                    break;
                }
            }
        }

        return matchingCodecs;
    }
}
