/*
 * Supplies the small set of international dialing codes offered for phone input and turns a region
 * label into an integer code. getSelectedCountryLabel picks the configured code (explicit first,
 * then default, then the first value) and maps it to a display name through two parallel arrays.
 * getCurrentCountryCode then cuts the label at its parenthesis and parses the rest. Parsing never
 * throws; any failure gives 86.
 */
package com.meituan.epassport.base.constants;

import android.text.TextUtils;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.meituan.epassport.base.widgets.PopupListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Phone international dialing codes and helpers for parsing them.
 */

public class PhoneInterCodes {

    /**
     * Index i must match interCodeValues[i], because getSelectedCountryLabel finds a value's index
     * and reads the name at that same index.
     */
    public static String interCodeNames[] = new String[] {ResourceUtils.getString(R.string.epassport_phone_inter_code_zh), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_sg),
        ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_hk), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_mo)};

    public static String interCodeValues[] = new String[] {ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_code), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_sg_code),
        ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_hk_code), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_mo_code)};

    /**
     * The same name and code resources as the arrays, each with its integer code; the double-brace
     * initializer fills an anonymous ArrayList subclass before it is wrapped read-only.
     */
    public static final List<PopupListAdapter.Item<Integer>> phoneInterCodes = Collections
        .unmodifiableList(new ArrayList<PopupListAdapter.Item<Integer>>() {{
            add(new PopupListAdapter.Item<>(ResourceUtils.getString(R.string.epassport_phone_inter_code_zh), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_code), 86));
            add(new PopupListAdapter.Item<>(ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_sg), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_sg_code), 65));
            add(new PopupListAdapter.Item<>(ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_hk), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_hk_code), 852));
            add(new PopupListAdapter.Item<>(ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_mo), ResourceUtils.getString(R.string.epassport_phone_inter_code_zh_mo_code), 853));
        }});

    /**
     * Returns the text before the first ASCII "(" or full-width "（". For example, "+852(x)" gives "+852". Null or
     * empty input returns the default string resource.
     */
    public static String stripRegionSuffix(String source) {
        if (TextUtils.isEmpty(source)) {
            return ResourceUtils.getString(R.string.epassport_phone_inter_code_default);
        }
        int startIndex = source.indexOf("(");
        int fullWidthIndex = source.indexOf("（");
        // Whichever parenthesis comes first wins. For "+852（a(b)" the full-width one at index 4
        // beats the ASCII one at index 6.
        if (fullWidthIndex != -1 && (startIndex == -1 || fullWidthIndex < startIndex)) {
            startIndex = fullWidthIndex;
        }
        // No parenthesis at all (-1) also lands here, so plain "+86" yields the default resource
        // rather than itself. A parenthesis at index 0 or 1 would leave at most one character, so
        // it gives the default too.
        if (startIndex <= 1) {
            return ResourceUtils.getString(R.string.epassport_phone_inter_code_default);
        }
        return source.substring(0, startIndex);
    }

    public static int parseCountryCode(String countryCode) {
        try {
            // Only strings like "+65(x)" are cut first. Integer.parseInt accepts the leading plus,
            // so "+65" parses to 65.
            String phoneCountryCodePattern = "[+][0-9]+[(（].+[)）]";
            if (countryCode.matches(phoneCountryCodePattern)) {
                countryCode = stripRegionSuffix(countryCode);
            }
            int countryCodeInt = Integer.parseInt(countryCode);
            return countryCodeInt;
        } catch (Throwable throwable) {
            // Null input, non-numeric text and int overflow all end here.
            return 86;
        }
    }

    public static int getCurrentCountryCode() {
        // A label without a parenthesis is replaced by the default resource string, and that
        // string is what gets parsed.
        return parseCountryCode(stripRegionSuffix(getSelectedCountryLabel()));
    }

    public static String getSelectedCountryLabel() {
        String countryCode = "";
        if (!TextUtils.isEmpty(ConfigManager.INSTANCE.getConfig().getInterCode())) {
            countryCode = ConfigManager.INSTANCE.getConfig().getInterCode();
        } else if (!TextUtils.isEmpty(ConfigManager.INSTANCE.getConfig().getDefaultInterCode())) {
            countryCode = ConfigManager.INSTANCE.getConfig().getDefaultInterCode();
        } else {
            countryCode = interCodeValues[0];
        }
        // A configured code that is not among interCodeValues falls back to index 0, the first
        // name.
        int index = Arrays.asList(interCodeValues).indexOf(countryCode);
        if (index == -1) {
            index = 0;
        }
        return interCodeNames[index];
    }
}
