/*
 * Holds a picker's title, display options, a parallel list of values and the current selection.
 * Selecting by option text looks the text up in options and copies its position into the selected
 * index. It then copies the value at that same position in values, so the two lists are expected
 * to line up.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class OptionPicker {

    private String title;
    /**
     * 显示文案列表
     */
    private List<String> options;

    private List<String> legacyOptions;

    /**
     * 选中 value 列表
     */
    private List<String> values;

    private String selectedValue;
    private String selectedOption;
    /**
     * Defaults to 0, and setSelectedIndex ignores negative values.
     */
    private int selectedIndex;


    private String subtitle;
    private String hint;

    public int getSelectedIndex() {
        // A negative index falls back to the position of selectedValue in values, or -1 when that
        // value is absent.
        if (selectedIndex < 0) {
            return values.indexOf(selectedValue);
        }
        return selectedIndex;
    }


    public void setSelectedOption(String selectedOption) {
        // Null or empty text is ignored and leaves the previous selection in place.
        if (!TextUtils.isEmpty(selectedOption)) {
            this.selectedOption = selectedOption;
            if (options != null && options.size() > 0) {
                int index = options.indexOf(selectedOption);
                // Text that is not among the options still updates selectedOption but leaves the
                // index and value as they were. For example, with options [A, B] and values [1,
                // 2], picking B sets index 1 and value 2.
                if (index >= 0) {
                    setSelectedIndex(index);
                    if (values != null && values.size() > 0) {
                        setSelectedValue(values.get(index));
                    }
                }
            }
        }
    }

    public void setSelectedValue(String selectedValue) {
        // Empty values are ignored, so this setter cannot clear a selection.
        if (!TextUtils.isEmpty(selectedValue)) {
            this.selectedValue = selectedValue;
        }
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getValues() {
        return values;
    }

    @Deprecated
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex >= 0) {
            this.selectedIndex = selectedIndex;
        }
    }

    @Deprecated
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Deprecated
    public void setLegacyOptions(List<String> legacyOptions) {
        this.legacyOptions = legacyOptions;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
