package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

/**
 * One wheel row that shows a plain label (for example a scope label from StringListTableModel).
 * value is the label itself, and the wheel shows it as the row's content.
 */
public final class LabelWheelItem implements WheelItem {

    private final String value;

    public LabelWheelItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getContent() {
        return value;
    }
}
