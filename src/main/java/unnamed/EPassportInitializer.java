package unnamed;

/**
 * The account SDK's last start step, run once the start has registered its account environments
 * (E-passport and enterprise): reports which of them the registry holds, so a missing one shows in
 * the log before a log-in page asks for it.
 */
public final class EPassportInitializer {

    private EPassportInitializer() {
    }

    public static void init() {
        String[] names = {EnvironmentApi.names.getAndroidEnvironmentName(), EnvironmentApi.names.getEnterpriseEnvironmentName()};
        for (String name : names) {
            if (EnvRegistry.instance.get(name) != null) {
                LogUtils4.info("EpassportParams", name + " ready");
            } else {
                LogUtils4.warn("EpassportParams", name + " not registered");
            }
        }
    }
}
