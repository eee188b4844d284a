package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * postValue and setValue only delegate to LiveData; declaring them public lets any caller reach them.
 */
public class ObservableValue<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}
