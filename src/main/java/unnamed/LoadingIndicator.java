package unnamed;

/**
 * The same hook as ActivityResultTracker under another name: its callers open a section at the top
 * of onActivityResult and close it on every path out, so each pair marks the result handling as a
 * trace section. The four pairs differ only in name.
 */
public class LoadingIndicator {

    public static void begin() {
        ActivityResultTracker.begin();
    }

    public static void end() {
        ActivityResultTracker.end();
    }

    public static void show() {
        ActivityResultTracker.begin();
    }

    public static void hide() {
        ActivityResultTracker.end();
    }

    public static void start() {
        ActivityResultTracker.begin();
    }

    public static void stop() {
        ActivityResultTracker.end();
    }

    public static void enter() {
        ActivityResultTracker.begin();
    }

    public static void exit() {
        ActivityResultTracker.end();
    }
}
