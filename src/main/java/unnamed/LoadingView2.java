/*
 * Contract for a view that can show and hide a loading indicator.
 */
package unnamed;

public interface LoadingView2 {

    void showLoading();

    void hideLoading();

}
