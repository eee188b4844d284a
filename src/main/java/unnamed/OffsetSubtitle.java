package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public abstract class OffsetSubtitle extends PagedQuery implements SubtitleData {

  private long offsetUs;
  private SubtitleData delegate;

  @Override
  public void clear() {
    super.clear();
    // Without a delegate the SubtitleData methods cannot be used until initialize runs again.
    delegate = null;
  }

  /**
   * Sets the events and event times for the subtitle.
   *
   * @param startTimeUs The start time of the subtitle in microseconds.
   * @param subtitle The {@link SubtitleData} that the subtitle is delegating to.
   * @param offsetUs A delta that should be added to the event times of the delegate's subtitle.
   */
  public void initialize(long startTimeUs, SubtitleData subtitle, long offsetUs) {
    this.startTime = startTimeUs;
    this.delegate = subtitle;
    // An offset of Long.MAX_VALUE means none was given; the start time is used instead.
    this.offsetUs = offsetUs == Long.MAX_VALUE ? startTimeUs : offsetUs;
  }

  // SubtitleData implementation.

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Caller times move into the delegate's timeline by subtracting the offset; getEventTime adds
    // it back.
    return delegate.getNextEventTimeIndex(timeUs - offsetUs);
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return delegate.getCues(timeUs - offsetUs);
  }

  @Override
  public long getEventTime(int index) {
    // Example: a delegate event at 2000 with offsetUs 1000 is reported at 3000.
    return delegate.getEventTime(index) + offsetUs;
  }

  @Override
  public int getEventTimeCount() {
    return delegate.getEventTimeCount();
  }

  public abstract void releaseResources();

}
