package unnamed;

import android.net.Uri;

import com.dianping.video.ProcessVideoFactory;
import com.dianping.video.monitor.ProcessResult;
import com.dianping.video.videofilter.transcoder.format.FormatStrategies;

/**
 * Re-encodes a video into a new file with the app's video transcoder: to the given size and bit
 * rate when a size is given, else with the transcoder's own format.
 */
public class MediaConverter {

    /**
     * Converts the video at the uri into targetPath; true when that worked. The listener hears 1
     * when done.
     */
    public Boolean convert(Uri source, String targetPath, Integer width, Integer height, Integer bitrate,
                           ProcessVideoFactory.ProgressListener listener) {
        ProcessVideoFactory factory = new ProcessVideoFactory(source.getPath(), targetPath);
        if (width != null && height != null && width > 0 && height > 0) {
            factory.setFormatStrategy(FormatStrategies.create(width, height, bitrate));
        }
        boolean done = factory.process() == ProcessResult.VIDEO_PROCESS_SUCESS;
        if (done && listener != null) {
            listener.onProgress(1f);
        }
        return done;
    }
}
