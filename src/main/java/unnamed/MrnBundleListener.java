/*
 * Defines a listener for bundle events together with a shared dispatcher. The constant listener
 * has a fixed name and forwards each dispatched BundleInfo to the given listener's onBundle.
 * BundleInfo carries autoLoad and autoStart flags, both false until set.
 */
package unnamed;

public interface MrnBundleListener {
    class BundleBase extends EventBase {
    }

    abstract class NamedListener<O> extends DefaultRuleBase<MrnBundleListener, O> {

        @Override
        public String getName() {
            return "MRNBundleListener";
        }
    }

    /**
     * An interface field is implicitly static and final, so every implementer shares this one
     * dispatcher.
     */
    NamedListener<BundleInfo> listener = new NamedListener<BundleInfo>() {
        @Override
        public void dispatch(String name, MrnBundleListener bundleListener, BundleInfo data) {
            bundleListener.onBundle(data);
        }
    };

    class BundleInfo extends BundleBase {
        protected boolean autoLoad = false;
        protected boolean autoStart = false;

        public void setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
        }

        public void setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
        }
    }

    void onBundle(BundleInfo data);
}
