/*
 * Reuses the parent's view setup, then hides its title bar and add button.
 */
package unnamed;

public final class TitleBarPageActivity extends DishCategorySelectFragment4 {

    @Override
    protected void initView() {
        super.initView();
        this.setTitleBarVisibility(false);
        this.setAddButtonVisible(false);
    }
}
