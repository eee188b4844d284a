/*
 * Builds one CountryCode per InterCode value, together with the list of distinct index letters. It
 * sorts both and passes them to the CountryCodeView in a single onCountryCodes call. Any exception
 * along the way is only printed, and the view then receives nothing.
 */
package unnamed;

import com.meituan.ssologin.entity.CountryCode;
import com.meituan.ssologin.entity.InterCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.meituan.ssologin.view.api.CountryCodeView;

public class CountryCodeLoader extends ResourceHolder {
    private CountryCodeView callback;

    /**
     * 填充数据
     * @param callback 回调
     */
    public CountryCodeLoader(CountryCodeView callback) {
        this.callback = callback;
    }

    /**
     * 加载国家代码
     */
    public void loadCountryCodes() {
        try {
            List<CountryCode> countryCodes = new ArrayList<CountryCode>();
            List<String> sections = new ArrayList<String>();
            for (InterCode code : InterCode.values()) {
                // The last argument is the uppercased first character of the first segment that
                // CharSegmentProvider returns for the first char of the Chinese name. For example,
                // a first segment starting with "z" gives "Z".
                CountryCode countryCode = new CountryCode(code.getEn_name(),
                        code.getCh_name(), code.getCode(), String.valueOf(
                        CharSegmentProvider
                                .getSegments(code.getCh_name()
                                        .charAt(0))[0].charAt(0)
                ).toUpperCase());
                countryCodes.add(countryCode);
                // The contains check keeps sections free of duplicates, at the cost of a linear
                // scan for each code.
                if (!sections.contains(countryCode.getPyFirst()))
                    sections.add(countryCode.getPyFirst());
            }
            //添加排序
            Collections.sort(sections);
            // Codes are ordered only by that letter, ignoring case. Collections.sort is stable, so
            // codes that share a letter keep their InterCode order.
            Collections.sort(countryCodes, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode lhs, CountryCode rhs) {
                    return lhs.getPyFirst().compareToIgnoreCase(rhs.getPyFirst());
                }
            });
            //调用图形界面
            callback.onCountryCodes(countryCodes, sections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
