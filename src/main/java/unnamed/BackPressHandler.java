package unnamed;

/**
 * A page that wants the back key first. BaseActivity asks the newest one on a back press.
 */
public interface BackPressHandler {

    /**
     * Handles a back press.
     *
     * @return true when the press was consumed here, false to let the host go back
     */
    boolean onBackPressed();
}
