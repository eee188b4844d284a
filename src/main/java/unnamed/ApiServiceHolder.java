package unnamed;

/**
 * The hook for the optional WeChat / national-ID log-in module: the module registers its
 * PassportService here at start-up. Without it the log-in pages hide those entries and their
 * presenters do nothing (see ViewDelegate, PageLifecycleProxy).
 */
public final class ApiServiceHolder {

    private static volatile PassportService service;

    private ApiServiceHolder() {
    }

    /**
     * Registers the module's service; null removes it again.
     */
    public static void register(PassportService passportService) {
        service = passportService;
    }

    /**
     * Whether a module is registered.
     */
    public static boolean isAvailable() {
        return service != null;
    }

    /**
     * The registered service; throws when none is, so check isAvailable first.
     */
    public static PassportService getInstance() {
        PassportService current = service;
        if (current == null) {
            throw new IllegalStateException("no third-party log-in module registered");
        }
        return current;
    }

    /**
     * Whether the log-in page offers other log-in ways (WeChat, national ID).
     */
    public static boolean isOtherLoginEnabled() {
        return isAvailable();
    }

    public static boolean isWxLoginEnabled() {
        return isAvailable();
    }

    public static boolean isNationLoginEnabled() {
        return isAvailable();
    }

    /**
     * Whether finding an account by the company's electronic licence (through the national-ID
     * module) is offered.
     */
    public static boolean isTelicenseEnabled() {
        return isAvailable();
    }
}
