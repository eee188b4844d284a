/*
 * Returns the same cue list at every time; it reports one event time, 0 for any index, and -1 as
 * the next event index for any time.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * A single subtitle, as a list of {@link Cue}s.
 */
final class StaticSubtitle implements SubtitleData {

  private final List<Cue> cues;

  public StaticSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return cues;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
