/*
 * Asks PermissionChecker2 whether a media API may be called and returns that answer. When a
 * reporter is registered, it also sends a "callAPI" event carrying the category, the action, the
 * result code and whether the app is in the foreground.
 */
package unnamed;

public class MediaCallTracker {

    /**
     * These are category strings for the type argument. They are not final, so they can be
     * reassigned.
     */
    public static String camera = "c_camera";
    public static String media = "c_media";
    public static String audio = "c_audio";

    public static boolean trackCall(String type, String description, String name) {
        // A one-element array lets the permission check return a result code alongside its
        // boolean.
        int[] code = new int[1];
        boolean result = PermissionChecker2.checkPermission(type, description, code);
        SelectionListener reporter;
        // The reporter is read once into a local variable. With no reporter, the check still runs
        // and its result is still returned.
        if ((reporter = ReporterHolder.reporter) != null) {
            HeaderInfo info = new HeaderInfo();
            info.eventName = "callAPI";
            info.action = description;
            info.category = type;
            info.resultCode = code[0];
            info.foreground = ForegroundTracker.isAppForeground();
            info.extra = name;
            // The label mirrors the returned boolean.
            info.resultLabel = result ? "Called" : "NotCalled";
            info.reported = true;
            reporter.onHeaderChanged(info);
        }
        return result;
    }
}
