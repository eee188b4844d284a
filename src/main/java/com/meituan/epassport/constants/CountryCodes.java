package com.meituan.epassport.constants;

import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Phone country codes for the epassport pop-up lists, and the intent extras that carry a phone
 * and its country code between the epassport pages. The codes are the entries of
 * {@link com.meituan.epassport.base.constants.CountryCodes}, in the same order; the first entry is
 * the default.
 */
public class CountryCodes {

    /**
     * The phone country code; the account navigator puts it under "inter_code".
     */
    public static final String EXTRA_COUNTRY_CODE = "inter_code";

    /**
     * The bound (masked) phone; the account navigator puts it under "phone_num".
     */
    public static final String EXTRA_PHONE = "phone_num";

    /**
     * True when the account already has a phone, so the rebind flow opens; the account navigator
     * puts it under "current_account_already_binded".
     */
    public static final String EXTRA_REBIND_PHONE = "current_account_already_binded";

    /**
     * The sub-account whose data is edited. The tree states no value for this key: "account_name"
     * is this build's choice.
     */
    public static final String EXTRA_ACCOUNT = "account_name";

    /**
     * One pop-up entry per country: the localized label and the code as an int.
     */
    public static final List<PopupListWindowHelper.PopupItem<Integer>> CODE_ITEMS = buildItems();

    private CountryCodes() {
    }

    private static List<PopupListWindowHelper.PopupItem<Integer>> buildItems() {
        List<PopupListWindowHelper.PopupItem<Integer>> items = new ArrayList<>();
        for (SimpleDropDownItem item : com.meituan.epassport.base.constants.CountryCodes.countryCodes) {
            items.add(new PopupListWindowHelper.PopupItem<>(item.getName(), item.getId()));
        }
        return Collections.unmodifiableList(items);
    }

    private static SimpleDropDownItem entryAt(int position) {
        List<SimpleDropDownItem> codes = com.meituan.epassport.base.constants.CountryCodes.countryCodes;
        // A position outside the list (nothing selected yet) stands for the default entry.
        if (position < 0 || position >= codes.size()) {
            return codes.get(0);
        }
        return codes.get(position);
    }

    /**
     * The default country code, the first entry (86).
     */
    public static int getDefaultCode() {
        return entryAt(0).getId();
    }

    /**
     * The code of the entry at a list position.
     */
    public static int getCode(int position) {
        return entryAt(position).getId();
    }

    /**
     * The "+code" text of the entry at a list position, as the code field shows it.
     */
    public static String getDisplayCode(int position) {
        return entryAt(position).getCode();
    }

    /**
     * The code in a "+code" text as the code field shows it, e.g. 86 for "+86".
     */
    public static int parseCode(String codeText) {
        String digits = codeText.trim();
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        return Integer.parseInt(digits);
    }
}
