/*
 * Supplies a current time as a long and can be reset.
 */
package unnamed;

public interface TimeSource {
   long getCurrentTime();

   void reset();
}
