package unnamed;

import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel column of inherit options (follow the category, or custom), in the order given.
 */
public class InheritOptionAdapter extends EmptyWheelSource<InheritOption> {

    private final List<InheritOption> options;

    public InheritOptionAdapter(List<InheritOption> options) {
        this.options = options;
    }

    @Override
    public ArrayList<InheritOption> getAll() {
        return new ArrayList<>(options);
    }

    @Override
    public int size() {
        return 1;
    }
}
