package unnamed;

/**
 * A passport presenter that works on a view: the view is attached once, and the presenter is
 * destroyed with its page.
 *
 * @param <VIEW> the view the presenter drives
 */
public interface PassportListener<VIEW> {

    void attachView(VIEW view);

    void onDestroy();
}
