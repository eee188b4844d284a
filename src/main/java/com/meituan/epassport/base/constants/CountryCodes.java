/*
 * Builds a fixed, read-only list of dropdown entries for phone country codes, each pairing a
 * localized display label with a "+NN" string and the same code as an integer. The list is built
 * once into a static field when the class loads.
 */
package com.meituan.epassport.base.constants;

import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodes {

    /**
     * Filled at class load, so the labels come from the locale lookup at that moment; a later call
     * to buildCountryCodes returns a new list but does not replace this field.
     */
    public static List<SimpleDropDownItem> countryCodes = buildCountryCodes();

    public synchronized static List<SimpleDropDownItem> buildCountryCodes() {
        List<SimpleDropDownItem> list = new ArrayList<>();
        // The display string, the code string and the integer code must agree for each entry; the
        // order of the adds is the order of the list.
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_86_china", "+86 中国"), "+86", 86));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_60_malaysia", "+60 马来西亚"), "+60", 60));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_63_philippines", "+63 菲律宾"), "+63", 63));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_65_singapore", "+65 新加坡"), "+65", 65));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_66_thailand", "+66 泰国"), "+66", 66));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_81_japan", "+81 日本"), "+81", 81));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_82_korea", "+82 韩国"), "+82", 82));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_84_vietnam", "+84 越南"), "+84", 84));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_852_hong_kong_china", "+852 中国香港"), "+852", 852));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_853_macau_china", "+853 中国澳门"), "+853", 853));
        list.add(new SimpleDropDownItem(LocalizedStringUtils.getLocalizedString("ep_sdk_886_taiwan_china", "+886 中国台湾"), "+886", 886));
        // The list is wrapped as unmodifiable, so callers that add or remove entries get
        // UnsupportedOperationException.
        return Collections.unmodifiableList(list);
    }
}
