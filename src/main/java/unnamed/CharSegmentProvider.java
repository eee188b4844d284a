package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CharSegmentProvider {
  private static final String[] EMPTY = new String[0];

  private static String[] loadSegments(char c) {
    return PinyinHelper.toHanyuPinyinStringArray(c);
  }

  /**
   * Looks up c in the pinyin dictionary on every call, with no caching here.
   */
  public static String[] getSegments(char c) {
    return loadSegments(c);
  }
}
