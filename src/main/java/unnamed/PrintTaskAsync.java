/*
 * Runs a media conversion off the main thread and relays its progress to a ThumbnailLoader
 * callback. The callback gets onStart before the work, onProgress for each converter report and
 * onResult with the outcome. Each callback is skipped when the listener is null, and an exception
 * during conversion gives a false result.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.RequiresApi;

import com.dianping.video.ProcessVideoFactory;

@RequiresApi(api = 18)
public class PrintTaskAsync extends AsyncTask<Object, Float, Boolean> {
    private ThumbnailLoader.ThumbnailCallback listener;

    public PrintTaskAsync(ThumbnailLoader.ThumbnailCallback listener2) {
        this.listener = listener2;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        try {
            // params must hold, in this order, a Uri, a String and three Integers. A wrong type or
            // a short array throws inside the try block and ends as false.
            return new MediaConverter().convert((Uri) params[0], (String) params[1], (Integer) params[2], (Integer) params[3], (Integer) params[4], new ProcessVideoFactory.ProgressListener() {
                @Override
                public void onProgress(float progress) {
                    // publishProgress hands the value to onProgressUpdate on the main thread.
                    PrintTaskAsync.this.publishProgress(new Float[]{progress});
                }
            });
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        ThumbnailLoader.ThumbnailCallback thumbnailCallback = this.listener;
        if (thumbnailCallback != null) {
            if (aBoolean) {
                thumbnailCallback.onResult(true);
            } else {
                thumbnailCallback.onResult(false);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        ThumbnailLoader.ThumbnailCallback thumbnailCallback = this.listener;
        if (thumbnailCallback != null) {
            // Only the first value is forwarded, because each publishProgress call here carries
            // exactly one.
            thumbnailCallback.onProgress(values[0]);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ThumbnailLoader.ThumbnailCallback thumbnailCallback = this.listener;
        if (thumbnailCallback != null) {
            thumbnailCallback.onStart();
        }
    }
}
