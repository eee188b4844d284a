/*
 * Fetcher that opens data for a content URI through the application's ContentResolver; subclasses
 * supply openData and closeData for their data type. loadData keeps what it opened so that cleanup
 * can close it later. getId uses the URI string as the identifier.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements  Fetcher<T> {
    private final Context context;
    private final Uri uri;
    private T data;

    public LocalUriFetcher(Context context, Uri uri){
        // The application context is kept so the fetcher does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                if (Log.isLoggable("LocalUriFetcher", 2)) {
                    Log.v("LocalUriFetcher", "failed to close data", e);
                }
            }
        }
    }

    @Override
    public final T loadData(Priority request) throws Exception{
        ContentResolver contentResolver = context.getContentResolver();
        data = openData(uri, contentResolver);
        return data;
    }

    protected abstract void closeData(T data) throws IOException;

    @Override
    public void cancel() {
    }

    protected abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    @Override
    public String getId() {
        return uri.toString();
    }
}
