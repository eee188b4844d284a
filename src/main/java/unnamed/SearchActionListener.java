package unnamed;

import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

/**
 * Search-box actions of the second picture-matching page: a submitted keyword runs the page's search.
 */
public final class SearchActionListener implements DishSearchEditBox.ActionCallback {
    private final PictureMatchingFragmentV2 fragment;

    public SearchActionListener(PictureMatchingFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyInput() {
    }

    @Override
    public void onTextEntered(@Nullable String enteredText) {
    }

    /**
     * Runs the search with the search box's text.
     */
    @Override
    public void onSubmit(@Nullable String enteredText) {
        PictureMatchingFragmentV2.onSearchCommit(fragment, enteredText);
    }
}
