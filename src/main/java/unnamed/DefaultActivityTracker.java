/*
 * Subclass of BaseActivityTracker that adds no behaviour of its own.
 */
package unnamed;

class DefaultActivityTracker extends BaseActivityTracker {
    DefaultActivityTracker() {

    }
}
