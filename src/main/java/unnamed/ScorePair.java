package unnamed;

/**
 * Holds two values in the range 0 to 10; a value of 10 counts as full.
 */
final class ScorePair extends ValueHolder4 {

  private final int unquote;
  private final int quote;

  /**
   * Each value must lie in 0 to 10 inclusive. For example, 11 or -1 throws ParseException2.
   */
  ScorePair(int score, int unquote, int quote) throws ParseException2 {
    super(score);
    if (unquote < 0 || unquote > 10 || quote < 0 || quote > 10) {
      throw ParseException2.createException();
    }
    this.unquote = unquote;
    this.quote = quote;
  }

  int getFirst() {
    return unquote;
  }
  
  int getSecond() {
    return quote;
  }

  boolean isFirstFull() {
    return unquote == 10;
  }
  
  boolean isSecondFull() {
    return quote == 10;
  }
}
