package unnamed;

/**
 * The lifecycle an MSI API hears from its container: set up, paused, resumed and destroyed.
 */
public interface MsiBleLifecycle {

    void onInit();

    void onPause();

    void onResume();

    void onDestroy();
}
