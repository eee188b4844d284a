/*
 * Holds date-selection state shared across the app. Every field is a static MutableLiveData, so
 * the single instance is only an access point and all callers see the same ranges, options,
 * selected date and flag. Setters write through LiveData.setValue, getters read the current value
 * back, and reset restores the defaults.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.dateselector.SelectedDate;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.MutableLiveData;

public final class DateSelectionState {
    @NotNull
    public static final DateSelectionState instance = new DateSelectionState();

    @NotNull
    private final static MutableLiveData<List<String>> rangesData = new MutableLiveData<>();

    @NotNull
    private final static MutableLiveData<List<Integer>> optionsData = new MutableLiveData<>();

    @NotNull
    private final static MutableLiveData<SelectedDate> selectedDateSource = new MutableLiveData<>();

    // same instance as selectedDateSource, read through getSelectedDate()
    @NotNull
    private final static MutableLiveData<SelectedDate> selectedDateLiveData = selectedDateSource;

    @NotNull
    private final static MutableLiveData<Boolean> flag = new MutableLiveData<>();


    static {
        // Only the ranges and the flag get defaults at class load. The options and the selected
        // date stay unset, so their getters return null until reset or a setter runs.
        rangesData.setValue(CollectionUtils5.listOf("\u73af\u6bd4\u4e0a\u4e00\u5929"));
        flag.setValue(false);
    }


    /**
     * Restores the defaults: the one-item ranges list, the flag set to false, options holding only
     * the DAY range code, and no selected date.
     */
    public final void reset() {
        rangesData.setValue(CollectionUtils5.listOf("\u73af\u6bd4\u4e0a\u4e00\u5929"));
        flag.setValue(false);
        optionsData.setValue(CollectionUtils5.listOf(TimeRangeType.DAY.getCode()));
        // After a reset, getSelectedDate returns null until setSelectedDate is called again.
        selectedDateSource.setValue(null);
    }

    public final void setSelectedDate(@NotNull SelectedDate selectedDate) {
        selectedDateSource.setValue(selectedDate);
        selectedDateLiveData.setValue(selectedDateSource.getValue());
    }

    public final void setOptions(@NotNull List<Integer> options) {
        optionsData.setValue(options);
        optionsData.setValue(optionsData.getValue());
    }

    private DateSelectionState() {
    }

    @Nullable
    public final SelectedDate getSelectedDate() {
        return selectedDateLiveData.getValue();
    }

    @Nullable
    public final List<Integer> getOptions() {
        return optionsData.getValue();
    }

    @Nullable
    public final List<String> getRanges() {
        return rangesData.getValue();
    }

    public final boolean isFlag() {
        // The flag is set to false at class load, and setFlag only stores boxed primitives, so
        // this unboxing reads a non-null value.
        Boolean value = flag.getValue();
        return value;
    }

    public final void setRanges(@NotNull List<String> ranges) {
        rangesData.setValue(ranges);
    }

    public final void setFlag(boolean value) {
        flag.setValue(value);
    }
}
