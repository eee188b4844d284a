/*
 * Supplies the current instant as an ai6 through the abstract Clock. The static factory returns a
 * nested serializable implementation that reads the system millisecond clock.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source of the current instant.
 */
public abstract class Clock {

  protected Clock() {
  }

  public abstract ai6 instant();

  /**
   * Returns a clock backed by {@link System#currentTimeMillis()}.
   */
  public static Clock systemClock() {
    return new SystemClock2(ZoneOffsetValue.h);
  }


  static final class SystemClock2 extends Clock implements Serializable {

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 6740630888130243051L;

    /**
     * The ticker plays no part in instant(). It only feeds equals, hashCode and toString, so two
     * clocks with equal tickers compare equal.
     */
    private final LocalDateValue ticker;

    SystemClock2(LocalDateValue ticker) {
      this.ticker = ticker;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj instanceof Clock.SystemClock2) {
        return ticker.equals(((Clock.SystemClock2) obj).ticker);
      }
      return false;
    }

    @Override
    public ai6 instant() {
      // Each call takes a fresh reading, so two calls can return different instants.
      return ai6.v(currentMillis());
    }

    public long currentMillis() {
      return System.currentTimeMillis();
    }

    @Override
    public int hashCode() {
      // Adds 1 so the hash differs from the ticker's own while still agreeing with equals, which
      // also compares only the ticker.
      return ticker.hashCode() + 1;
    }

    @Override
    public String toString() {
      return "SystemClock[" + ticker + "]";
    }
  }

}
