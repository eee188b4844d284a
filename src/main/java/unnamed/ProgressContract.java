/*
 * An Identifiable that returns an OrderMode presenter and takes float progress.
 */
package unnamed;

public interface ProgressContract extends Identifiable{

    OrderMode getPresenter();

    void setProgress(float progress);
}
