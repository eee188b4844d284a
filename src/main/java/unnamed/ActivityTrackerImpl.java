/*
 * Package-private subclass of DefaultActivityTracker that adds no members of its own.
 */
package unnamed;

class ActivityTrackerImpl extends DefaultActivityTracker {
}
