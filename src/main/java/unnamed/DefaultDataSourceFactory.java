/*
 * Creates ExoPlayer DefaultDataSource objects whose network requests go to a source made by a base
 * factory. The string constructors chain down and build a DefaultHttpDataSourceFactory from the
 * string and the listener. The three-argument constructor accepts any base factory.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public final class DefaultDataSourceFactory implements DataSource2.DataSourceFactory {
    private final Context context;
    private final SourceEventListener<? super DataSource2> listener;
    private final DataSource2.DataSourceFactory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String str) {
        this(context, str, null);
    }

    public DefaultDataSourceFactory(Context context, String str, SourceEventListener<? super DataSource2> sourceEventListener) {
        this(context, sourceEventListener, new DefaultHttpDataSourceFactory(str, sourceEventListener));
    }

    public DefaultDataSourceFactory(Context context, SourceEventListener<? super DataSource2> sourceEventListener, DataSource2.DataSourceFactory dataSourceFactory) {
        // The application context is kept, so the factory does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.listener = sourceEventListener;
        this.baseDataSourceFactory = dataSourceFactory;
    }

    @Override
    public DefaultDataSource createDataSource() {
        // Each call builds a fresh base source and a fresh DefaultDataSource; nothing is shared
        // between the sources returned.
        return new DefaultDataSource(this.context, this.listener, this.baseDataSourceFactory.createDataSource());
    }
}
