/*
 * Callbacks for a click, a scroll and a touch-down event.
 */
package unnamed;

interface GestureListener {
   void onClick();

   void onScroll();

   void onDown();
}
