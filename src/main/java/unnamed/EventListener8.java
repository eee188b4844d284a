/*
 * Contract for recording events, each with a category, action and label, and for recording screen
 * names.
 */
package unnamed;

public interface EventListener8 {
   void logEvent(String category, String action, String label);

   void logScreen(String screen);
}
