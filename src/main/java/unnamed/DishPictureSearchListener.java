/*
 * Connects a dish search box to a picture-matching fragment. A submitted query goes to
 * PictureMatchingFragment2.callSearchCleared together with the stored fragment, while empty input
 * and typed text are passed with this listener to the shared SearchListenerDefaults handlers.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragment2;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

public final class DishPictureSearchListener implements DishSearchEditBox.OnSearchListener {
    /**
     * The fragment that each submitted search is forwarded to; it is set once in the constructor.
     */
    public final PictureMatchingFragment2 picker;
    
    public DishPictureSearchListener(PictureMatchingFragment2 picker) {
        this.picker = picker;
    }

    @Override
    public void onEmptyInput() {
        SearchListenerDefaults.onEmptyInput(this);
    }

    @Override
    public final void onSubmit(String s) {
        PictureMatchingFragment2.callSearchCleared(picker, s);
    }

    @Override
    public void onTextEntered(String str) {
        SearchListenerDefaults.onTextEntered(this, str);
    }
}
