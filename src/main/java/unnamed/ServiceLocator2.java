package unnamed;

/**
 * Process-wide holder of what the verification SDK reads from its host: the network environment
 * and the device id item (its title is the dpid).
 */
public class ServiceLocator2 {

    private static final ServiceLocator2 INSTANCE = new ServiceLocator2();

    private volatile NetEnvironment netEnvironment;
    private volatile NamedItem2 namedItem;

    private ServiceLocator2() {
    }

    public static ServiceLocator2 getInstance() {
        return INSTANCE;
    }

    public void setNetEnvironment(NetEnvironment netEnvironment) {
        this.netEnvironment = netEnvironment;
    }

    /**
     * The environment set last; null until one is set.
     */
    public NetEnvironment getNetEnvironment() {
        return netEnvironment;
    }

    public void setNamedItem(NamedItem2 namedItem) {
        this.namedItem = namedItem;
    }

    /**
     * The device id item set last; null until one is set.
     */
    public NamedItem2 getNamedItem() {
        return namedItem;
    }
}
