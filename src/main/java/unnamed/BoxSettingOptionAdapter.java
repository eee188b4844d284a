package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One wheel column of the combo lunch-box settings, default first and custom second.
 */
public class BoxSettingOptionAdapter extends EmptyWheelSource<BoxSettingOption> {

    @Override
    public ArrayList<BoxSettingOption> getAll() {
        return new ArrayList<>(Arrays.asList(BoxSettingOption.values()));
    }

    @Override
    public int size() {
        return 1;
    }
}
