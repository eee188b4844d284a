package unnamed;

/**
 * Event bus message asking an open dish list to reload, with or without the loading dialog.
 */
public class DishRefreshEvent {

    public final boolean showLoading;

    public DishRefreshEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
