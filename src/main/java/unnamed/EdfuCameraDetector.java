/*
 * Wraps a frame-processing engine and ties it to a CV log-upload session. The constructor loads
 * scan configuration, requests the uploader's configuration and then creates the engine, which
 * every other method uses. start and stop pair the engine with starting and resetting the upload
 * session, while release frees only the engine.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.edfu.edfucamera.argorithm.RawImage;

public class EdfuCameraDetector {

    private Context context;
    private FrameProcessor2 engine;

    public EdfuCameraDetector(final Context context, TransferCallback callback) {
        this.context = context;
        ScanConfig.getInstance().init(context);
        // The app id stays 0 unless the network layer is initialised with a positive id, and it is
        // sent as a string, such as "0".
        int appId = 0;
        if (NVGlobal.isInit() && NVGlobal.appId() > 0) {
            appId = NVGlobal.appId();
        }
        CvLogUploader.getInstance(context).requestConfig(
                new SessionInfo.Builder()
                        .setAppId(appId + "")
                        .setBusiness("mbar")
                        .setDebug(false)
                        .build()
        );
        ScanConfig.load(context);
        engine = SessionFactory2.create(context, callback);
    }

    public void detectFrame(@NonNull byte[] data, int width, int height, boolean hasJpegHeader, Rect rect, RawImage image, boolean isshow) {
        engine.processFrame(data, width, height, hasJpegHeader, rect, image);

        // A frame's image is uploaded only when configuration allows it and the caller passes
        // isshow as true.
        if (ScanConfig.imageUploadEnabled && isshow) {
            CvLogUploader.getInstance(context).uploadImage(image, null);
        }
    }

    public void start() {
        engine.start();
        CvLogUploader.getInstance(context).startSession();
    }

    public void stop() {
        engine.stop();
        CvLogUploader.getInstance(context).reset();
    }

    public boolean isRunning() {
        return engine.isRunning();
    }

    public void release() {
        engine.release();
    }
}
