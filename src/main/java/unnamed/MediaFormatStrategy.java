/*
 * Builds AAC output formats for audio transcoding, while subclasses supply createTargetFormat.
 * Both adaptFormat and createAacFormat produce mono AAC-LC formats at 128000 bit/s with a
 * 16384-byte max input size, differing only in where the sample rate comes from. A pass-through
 * flag is on by default, and while it is set adaptFormat returns null, so callers must call
 * setPassThrough(false) to get a format.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

public abstract class MediaFormatStrategy {
    /**
     * Starts true, so until setPassThrough(false) is called, adaptFormat yields null.
     */
    private boolean passThrough = true;
    /**
     * Only read through isForced here; subclasses can set it.
     */
    protected boolean forced = false;

    public abstract MediaFormat createTargetFormat(MediaFormat inputFormat, int value);

    /**
     * Takes only the sample rate from the input and forces one channel whatever the input has. The
     * input must carry both sample-rate and channel-count keys, because both are read with
     * getInteger, one for the format and one for the log line.
     */
    public MediaFormat adaptFormat(MediaFormat inputFormat) {
        if (this.passThrough) {
            return null;                                //return null if passthrough
        }

        MediaFormat adaptedFormat = new MediaFormat();
        adaptedFormat.setString("mime", "audio/mp4a-latm");
        // Profile 2 is the same AAC-LC value that createAacFormat names through MediaCodecInfo.
        adaptedFormat.setInteger("aac-profile", 2);
        adaptedFormat.setInteger("sample-rate", inputFormat.getInteger("sample-rate"));
        adaptedFormat.setInteger("channel-count", 1); //default set to mono
        adaptedFormat.setInteger("bitrate", 128000);
        adaptedFormat.setInteger("max-input-size", 16384);
        Log.d("MediaFormatStrategy", "sampleRate = " + inputFormat.getInteger("sample-rate") + " channelCount = " + inputFormat.getInteger("channel-count"));
        return adaptedFormat;
    }

    public boolean isForced() {
        return this.forced;
    }

    /**
     * Builds the same mono 128000 bit/s AAC-LC format as adaptFormat, with the caller's sample
     * rate instead of one read from an input, and it ignores the pass-through flag.
     */
    public MediaFormat createAacFormat(int sampleRate) {
        int encodeBitRate = 128000;
        int maxInputSize = 16384;
        MediaFormat outputFormat = new MediaFormat();
        outputFormat.setString("mime", "audio/mp4a-latm");
        outputFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        outputFormat.setInteger("sample-rate", sampleRate);
        outputFormat.setInteger("channel-count", 1);
        outputFormat.setInteger("bitrate", encodeBitRate);
        outputFormat.setInteger("max-input-size", maxInputSize);
        return outputFormat;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

}
