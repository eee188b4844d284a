// Stand-in for the video SDK's hardware transcoder (MediaCodec/GL surface pipeline, not in the
// tree): it copies the source file to the target as is and reports success; it encodes nothing.
package com.dianping.video.videofilter.transcoder;

import com.dianping.video.model.VideoModel;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoTranscoder {

    private static final VideoTranscoder INSTANCE = new VideoTranscoder();

    public interface TranscodeListener {
        void onProgress(double progress);

        void onComplete();

        void onError(Exception exception);
    }

    public static VideoTranscoder getInstance() {
        return INSTANCE;
    }

    public boolean transcode(VideoModel videoModel, TranscodeListener listener) throws Exception {
        if (listener != null) {
            listener.onProgress(0);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(videoModel.originVideoPath);
            out = new FileOutputStream(videoModel.targetVideoPath);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
            throw e;
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
        if (listener != null) {
            listener.onProgress(1);
            listener.onComplete();
        }
        return true;
    }
}
