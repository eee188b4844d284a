/*
 * Collects audio and video recording sessions, the output track formats, and a video rotation
 * value that is 90 unless set. setOutputFormat keeps only the first format for each track type,
 * sets the matching ready flag, and for audio caches sample rate and channel count. A later format
 * of the same type goes to a handleDuplicate method and leaves the stored one in place.
 * bufferInfoToString is a stateless helper that renders codec buffer metadata as text.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dianping.video.recorder.model.RecordSession;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RecordMuxer {

    private static final String TAG = "dk4";

    /**
     * Sessions are kept in the order added, and the same session may be added more than once.
     */
    private List<RecordSession> videoSessions = new ArrayList<>();
    private List<RecordSession> audioSessions = new ArrayList<>();

    private int videoRotation = 90;
    private MediaFormat audioFormat;
    private MediaFormat videoFormat;
    private boolean audioFormatReady;
    private boolean videoFormatReady;

    private int channelCount;
    private int sampleRate;

    
    public void addAudioSession(RecordSession recordSession) {
        LogManager.getInstance().onNameMapped(TAG, "addAudioRecordSession");
        audioSessions.add(recordSession);
    }

    
    public void addVideoSession(RecordSession recordSession) {
        LogManager.getInstance().onNameMapped(TAG, "addVideoRecordSession");
        videoSessions.add(recordSession);
    }

    
    public void setOutputFormat(Muxer.TrackType sampleType, MediaFormat format) {
        LogManager.getInstance().onNameMapped(TAG, "setOutputFormat SampleType = " + sampleType);
        switch (sampleType) {
            case VIDEO:
                if (videoFormat == null) {
                    videoFormat = format;
                    videoFormatReady = true;
                } else {
                    handleDuplicateVideoFormat();
                }
                break;
            case AUDIO:
                if (audioFormat == null) {
                    audioFormat = format;
                    // getInteger throws if either key is missing; in that case audioFormat is
                    // already set but audioFormatReady stays false, and later audio formats count
                    // as duplicates.
                    sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    audioFormatReady = true;
                } else {
                    handleDuplicateAudioFormat();
                }
                break;
            default:
                // Any track type other than VIDEO and AUDIO is rejected before any state changes.
                throw new RuntimeException("Sample Type (" + sampleType + ") not supported");
        }
    }

    private void handleDuplicateAudioFormat() {
    }

    private void handleDuplicateVideoFormat() {

    }

    
    public void setVideoRotation(int videoRotation) {
        LogManager.getInstance().onNameMapped(TAG, "setVideoRotation");
        this.videoRotation = videoRotation;
    }

    /**
     * Reads only the four public fields, so it has no effect on the buffer or on this muxer.
     */
    public static String bufferInfoToString(MediaCodec.BufferInfo info) {
        return new StringBuilder()
                .append("size = ").append(info.size)
                .append(" ; flags = ").append(info.flags)
                .append(" ; offset = ").append(info.offset)
                .append(" ; presentationTimeUs = ").append(info.presentationTimeUs)
                .toString();
    }

}
