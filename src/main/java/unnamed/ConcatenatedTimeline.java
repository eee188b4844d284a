package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.Timeline;

/**
 * A {@link Timeline} that concatenates multiple child timelines.
 */
abstract class ConcatenatedTimeline extends Timeline {

  /**
   * Child windows and periods are laid out back to back. A global index is the child's first index
   * plus the child-local index.
   */
  private final int childCount;

  /**
   * @param childCount The number of concatenated child timelines.
   */
  public ConcatenatedTimeline(int childCount) {
    this.childCount = childCount;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Only Pair(childUid, periodUid), as built by getPeriod with setIds, can resolve; anything
    // else gives -1.
    if (!(uid instanceof Pair)) {
      return -1;
    }
    Pair<?, ?> childUidAndPeriodUid = (Pair<?, ?>) uid;
    Object childUid = childUidAndPeriodUid.first;
    Object periodUid = childUidAndPeriodUid.second;
    int index = getChildIndexByUid(childUid);
    if (index == -1) {
      return -1;
    }
    int periodIndexInChild = getChildTimeline(index).getIndexOfPeriod(periodUid);
    // For example, a child's first period 4 plus local index 2 gives 6.
    return periodIndexInChild == -1 ? -1 : getChildFirstPeriodIndex(index) + periodIndexInChild;
  }

  @Override
  public int getNextWindowIndex(int windowIndex, int repeatMode) {
    int childIndex = getChildIndexByWindow(windowIndex);
    int firstWindowInChild = getChildFirstWindowIndex(childIndex);
    // Repeat mode 2 is handled here, so the child is asked with mode 0 instead
    int nextWindowInChild = getChildTimeline(childIndex).getNextWindowIndex(windowIndex - firstWindowInChild,
        repeatMode == 2 ? 0 : repeatMode);
    if (nextWindowInChild != -1) {
      return firstWindowInChild + nextWindowInChild;
    }
    int nextChildIndex = childIndex + 1;
    // At the end of a child, playback moves to the first window of the next child. After the last
    // child, repeat-all wraps to window 0 and any other mode gives -1.
    if (nextChildIndex < childCount) {
      return getChildFirstWindowIndex(nextChildIndex);
    }
    if (repeatMode == 2) {
      return 0;
    }
    return -1;
  }

  @Override
  public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
    int childIndex = getChildIndexByPeriod(periodIndex);
    int firstWindowIndex = getChildFirstWindowIndex(childIndex);
    int firstPeriodIndex = getChildFirstPeriodIndex(childIndex);
    getChildTimeline(childIndex).getPeriod(periodIndex - firstPeriodIndex, period, setIds);
    // The child fills in a child-local window index, so it is shifted to the global index.
    period.windowIndex += firstWindowIndex;
    if (setIds) {
      // Wrapping the uid lets getIndexOfPeriod route it back to this child.
      period.uid = Pair.create(getChildUid(childIndex), period.uid);
    }
    return period;
  }

  @Override
  public final Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs) {
    int childIndex = getChildIndexByWindow(windowIndex);
    int firstWindowIndex = getChildFirstWindowIndex(childIndex);
    int firstPeriodIndex = getChildFirstPeriodIndex(childIndex);
    getChildTimeline(childIndex).getWindow(windowIndex - firstWindowIndex, window, setIds,
        defaultPositionProjectionUs);
    // Shifts the period range, so local periods 0 to 1 in a child starting at period 5 become 5 to
    // 6.
    window.firstPeriodIndex += firstPeriodIndex;
    window.lastPeriodIndex += firstPeriodIndex;
    return window;
  }

  /**
   * Returns the index of the child timeline with the given {@code childUid}, or -1 if there is
   * no such child timeline.
   */
  protected abstract int getChildIndexByUid(Object childUid);

  /**
   * Returns the index of the child timeline that contains {@code windowIndex}.
   */
  protected abstract int getChildIndexByWindow(int windowIndex);

  /**
   * Returns the index of the child timeline that contains {@code periodIndex}.
   */
  protected abstract int getChildIndexByPeriod(int periodIndex);

  /**
   * Returns the {@link Timeline} of the child with the given {@code index}.
   *
   * @param childIndex The index of the child timeline.
   * @return The child {@link Timeline}.
   */
  protected abstract Timeline getChildTimeline(int childIndex);

  /**
   * Returns the uid of the child with the given index.
   *
   * @param childIndex The index of the child timeline.
   * @return The uid of the specified child timeline.
   */
  protected abstract Object getChildUid(int childIndex);

  /**
   * Returns the first window index that belongs to the child with the given index.
   *
   * @param childIndex The index of the child timeline.
   * @return The first window index that belongs to the child timeline.
   */
  protected abstract int getChildFirstWindowIndex(int childIndex);

  /**
   * Returns the first period index that belongs to the child with the given index.
   *
   * @param childIndex The index of the child timeline.
   * @return The first period index that belongs to the child timeline.
   */
  protected abstract int getChildFirstPeriodIndex(int childIndex);

}
