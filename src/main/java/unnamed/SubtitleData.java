/*
 * Subtitle timeline contract: indexed event times, next-event lookup by time, and Cues for a time.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface SubtitleData {

  int getEventTimeCount();
  long getEventTime(int index);
  int getNextEventTimeIndex(long timeUs);

  List<Cue> getCues(long timeUs);
}
