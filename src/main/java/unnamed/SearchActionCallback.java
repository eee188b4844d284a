package unnamed;

import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

/**
 * Search-box actions of the picture-matching page: a submitted keyword runs the page's search.
 */
public final class SearchActionCallback implements DishSearchEditBox.ActionCallback {
    private final PictureMatchingFragment fragment;

    public SearchActionCallback(PictureMatchingFragment fragment) {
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
        PictureMatchingFragment.onKeywordAction(fragment, enteredText);
    }
}
