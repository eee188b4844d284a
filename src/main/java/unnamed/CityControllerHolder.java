package unnamed;

/**
 * The process's one city controller, made on first use with the application context.
 */
public final class CityControllerHolder {

    private static volatile CityLocateController controller;

    private CityControllerHolder() {
    }

    public static CityLocateController getCityController() {
        if (controller == null) {
            synchronized (CityControllerHolder.class) {
                if (controller == null) {
                    controller = new CityLocateController(AppContextHolder2.getAppContext());
                }
            }
        }
        return controller;
    }
}
