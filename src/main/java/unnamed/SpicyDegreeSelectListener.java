package unnamed;

import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragmentView;

/**
 * The spicy-degree page's listener for the combo edit page: when the page closes, the selection is
 * handed to DishComboFragmentView.applySpicyDegree. The other members use the defaults.
 */
public final class SpicyDegreeSelectListener implements ConnectionController2 {
    private final DishComboFragmentView fragment;
    private final CommandCallback<StarItem> selection;

    public SpicyDegreeSelectListener(DishComboFragmentView fragment, CommandCallback<StarItem> selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void close() {
        DishComboFragmentView.applySpicyDegree(fragment, selection);
    }
}
