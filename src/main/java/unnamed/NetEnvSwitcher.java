package unnamed;

public class NetEnvSwitcher {

    public static void setNetEnv(int netEnv) {
        // Out-of-range values fall back to the first entry
        final int index = (netEnv < 0 || netEnv >= PassportHosts.priorities.length) ? 0 : netEnv;
        ServiceLocator2.getInstance().setNetEnvironment(new NetEnvironment() {

            @Override
            public int getNetEnv() {
                // Reads the array slot on every call, so later changes to priorities[index] take
                // effect.
                return PassportHosts.priorities[index];
            }

        });
    }

}
