package unnamed;

public class CharSegmentProvider {
  private static final String[] EMPTY = new String[0];

  private static String[] loadSegments(char c) {
    return SegmentDictionary.getInstance().lookup(c);
  }

  /**
   * Looks up c in the shared SegmentDictionary on every call, with no caching here.
   */
  public static String[] getSegments(char c) {
    return loadSegments(c);
  }
}
