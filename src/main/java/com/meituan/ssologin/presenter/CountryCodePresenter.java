/*
 * Builds the country-code picker data from the InterCode enum. Each entry is tagged with the first
 * pinyin letter of its Chinese name, and the distinct letters become sorted index tabs. The
 * entries are sorted by that letter, and both lists go to the view in one call.
 */
package com.meituan.ssologin.presenter;

import com.meituan.ssologin.entity.CountryCode;
import com.meituan.ssologin.entity.InterCode;
import com.meituan.ssologin.view.api.CountryCodeView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodePresenter extends BasePresenter {
    private CountryCodeView view;

    public CountryCodePresenter(CountryCodeView view) {
        this.view = view;
    }

    public void loadCountryCodes() {
        try {
            List<CountryCode> list = new ArrayList<>();
            List<String> tabs = new ArrayList<>();
            for (InterCode code : InterCode.values()) {
                // Upper-case first letter of the pinyin of the first Chinese character
                String pyFirst = String.valueOf(PinyinHelper.a(code.getCh_name().charAt(0))[0].charAt(0)).toUpperCase();
                CountryCode countryCode = new CountryCode(code.getEn_name(), code.getCh_name(), code.getCode(), pyFirst);
                list.add(countryCode);
                // Each letter is added to tabs only once; for example, two names whose pinyin
                // starts with B give a single "B" tab.
                if (!tabs.contains(countryCode.getPyFirst())) {
                    tabs.add(countryCode.getPyFirst());
                }
            }
            Collections.sort(tabs);
            // The comparison uses only the letter. Collections.sort is stable, so entries sharing
            // a letter keep their enum order.
            Collections.sort(list, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode o1, CountryCode o2) {
                    return o1.getPyFirst().compareToIgnoreCase(o2.getPyFirst());
                }
            });
            view.onCountryCodes(list, tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
