package unnamed;

import android.graphics.drawable.Drawable;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishLabel;

/**
 * A label of a label group, read by its name.
 */
public class LabelItem extends DishLabel {

    public LabelItem(String name, int textColor, Drawable background) {
        super(name, textColor, background);
    }

    /** Returns the text of the label. */
    public String getName() {
        return getText();
    }
}
