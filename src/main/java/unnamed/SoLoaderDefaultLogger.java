/*
 * Implements LoaderLogger with every callback a no-op except log, which writes the message at
 * debug level under the tag SoLoaderDefault; exceptions, events, timings and reports are all
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class SoLoaderDefaultLogger implements LoaderLogger {
  @Override
  public void logException(final Throwable t, final Map<String, Object> tags) {}

  @Override
  public void logEvent(String event, final Map<String, Object> tags) {}

  @Override
  public void logTiming(String s, long l, final Map<String, Object> tags) {}

  @Override
  public void init(Context appContext) {}

  @Override
  public void log(final String msg) {
    Log.d("SoLoaderDefault", msg);
  }

  @Override
  public void report(Throwable throwable) {}
}
