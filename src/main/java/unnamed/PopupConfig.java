package unnamed;

import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The entries a {@link CountryCodePopup} offers.
 */
public final class PopupConfig {

    /**
     * The phone area codes of {@link CountryCodes}: each row shows the label ("+86 中国") and
     * stands for the code (86).
     */
    public static final List<PopupItems.Item<Integer>> DEFAULT_STYLE = areaCodes();

    private PopupConfig() {
    }

    private static List<PopupItems.Item<Integer>> areaCodes() {
        List<PopupItems.Item<Integer>> items = new ArrayList<>();
        for (SimpleDropDownItem code : CountryCodes.countryCodes) {
            items.add(new PopupItems.Item<>(code.getName(), code.getId()));
        }
        return Collections.unmodifiableList(items);
    }
}
