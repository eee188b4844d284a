package unnamed;

/**
 * A verification plugin that the passport SDK registers: supplies the device title (its model)
 * shown to and sent by the verification pages.
 */
public interface DpidProvider {

    /**
     * Returns the device title.
     */
    String getTitle();
}
