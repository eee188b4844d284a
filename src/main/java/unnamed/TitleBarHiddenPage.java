/*
 * Category-binding page that hides its title bar and back button.
 */
package unnamed;

public final class TitleBarHiddenPage extends DishCategoryBindFragment {

    @Override
    protected void initView() {
        super.initView();
        setTitleBarVisibility(false);
        setBackButtonVisibility(false);
    }
}
