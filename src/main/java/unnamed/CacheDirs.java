package unnamed;

/**
 * The app's cache folders.
 */
public final class CacheDirs {

    private CacheDirs() {
    }

    /**
     * The path of the app's own cache folder, under which features keep their working files.
     */
    public static String getBaseDir() {
        return PageNameHolder.getAppContext().getCacheDir().getAbsolutePath();
    }
}
