package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the code in an image picked from the album, off the main thread, with the host page showing its loading
 * state meanwhile; the outcome goes to the callback on the main thread.
 */
public class AlbumImageDecoder {
    private final ScanHostView host;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlbumImageDecoder(ScanHostView host) {
        this.host = host;
    }

    /** Decodes the bitmap; a null bitmap is an image that could not be loaded. */
    public void decode(final Bitmap bitmap, final ImageDecodeCallback callback) {
        if (bitmap == null) {
            callback.onImageLoadFailed();
            return;
        }
        host.showLoading();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                QrDecoder.decode(bitmap, new QrDecoder.Callback() {
                    @Override
                    public void onResult(final ScanResult result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                host.hideLoading();
                                if (result == null || TextUtils.isEmpty(result.getText())) {
                                    callback.onNoQrCodeFound();
                                } else {
                                    callback.onImageDecoded(result);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /** Stops decoding; a decode still running ends without telling anyone. */
    public void release() {
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
