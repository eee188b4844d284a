/*
 * Process-wide singleton holding ready and enabled flags, both false at start; setEnabled also
 * pushes the value to FeatureSwitch so the two stay in step.
 */
package unnamed;

public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private boolean ready;
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        FeatureSwitch.setEnabled(enabled);
    }


    private AppSettings() {

    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
