package unnamed;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeRange;

/**
 * Told which time range a row's delete button removes.
 */
public interface TimeDeleteListener {

    void onDelete(TimeRange data);
}
