/*
 * Receives a result as an ExoPlayer DataReader, messages, and start, stop and release notices.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataReader;

public interface ResultCallback38 {

  public void onResult(DataReader dataReader);

  public void onMessage(String msg);

  public void onStart();

  public void onStop();

  public void onRelease();

}
