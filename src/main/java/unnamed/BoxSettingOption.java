package unnamed;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

/**
 * The lunch-box settings of combos on the batch box page: the default setting (position 0) or a
 * custom box and count (position 1).
 */
public enum BoxSettingOption implements WheelItem {
    DEFAULT(R.string.ng_dish_combo_box_setting_default),
    CUSTOM(R.string.ng_dish_combo_box_setting_custom);

    private final int textId;

    BoxSettingOption(int textId) {
        this.textId = textId;
    }

    @Override
    public String getContent() {
        return ResourceUtils.getString(textId);
    }
}
