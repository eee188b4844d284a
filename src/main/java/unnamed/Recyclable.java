package unnamed;

public interface Recyclable {

    /**
     * Resets the state of this object so that it can be reused.
     */
    void recycle();

    class Recycler {

        /**
         * Recycles the object if it implements Recyclable.
         * @param object the object instance
         */
        public static void recycleIfPossible(Object object) {
            // Null and non-Recyclable objects are ignored, since instanceof is false for both.
            if (object instanceof Recyclable) {
                ((Recyclable) object).recycle();
            }
        }
    }
}
