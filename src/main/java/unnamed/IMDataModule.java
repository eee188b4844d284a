/*
 * Lazily created process-wide IM data module. getInstance uses double-checked locking on a
 * volatile field, then calls ensureInitialized on every access. Its init hook sets up ImManager
 * with a default config. Its prepare hook starts ImManager only when ImSettings reports IM as
 * enabled, and ImSettings is declared as this module's dependency.
 */
package unnamed;

import java.util.List;

public class IMDataModule extends BaseDataManager {
    public static IMDataModule getInstance() {
        if (instance == null) {
            synchronized (IMDataModule.class) {
                if (instance == null) {
                    instance = new IMDataModule();
                }
            }
        }
        // Runs on every call, including after the instance already exists, outside the lock.
        instance.ensureInitialized();
        return instance;
    }

    private IMDataModule() {
        super(TaskProxyBase.createDefault());
    }

    /**
     * volatile keeps a second thread from seeing a non-null reference before the constructor has
     * finished.
     */
    private static volatile IMDataModule instance;

    @Override
    protected void onInit(GlobalConfig config) {
        ImManager.getInstance().init();
        ImManager.getInstance().setConfig(new ImDefaultConfig());
    }

    @Override
    protected void onPrepare(GlobalConfig config) {
        // When IM is disabled, ImManager stays initialized but is not started.
        if (ImSettings.getInstance().isEnabled()) {
            ImManager.getInstance().start();
        }
    }

    @Override
    protected void onRelease(GlobalConfig config) {

    }

    @Override
    protected void onDestroy(GlobalConfig config) {

    }

    @Override
    protected List<BaseController> getDependencies() {
        // ImSettings is listed as a dependency because onPrepare reads its enabled flag.
        return CollectionUtils4.newList(new BaseController[]{ImSettings.getInstance()});
    }

    @Override
    public String getModuleName() {
        return "IMData";
    }
}
