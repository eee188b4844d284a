package unnamed;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;

import java.util.List;

/**
 * Told the menu categories confirmed on MultiCategorySelectFragment2.
 */
public interface CategorySelectListener {

    /** Called with the whole category list when the user confirms it. */
    void onSelected(List<MenuCategoryTO> categories);
}
