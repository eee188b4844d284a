package unnamed;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;

/**
 * One loaded combo as the browse page shows it: the combo detail and whether it may be deleted.
 */
public class DishComboState {

    private final DishComboUpdateTO comboDetail;
    private final boolean deletable;

    public DishComboState(DishComboUpdateTO comboDetail, boolean deletable) {
        this.comboDetail = comboDetail;
        this.deletable = deletable;
    }

    public DishComboUpdateTO getComboDetail() {
        return comboDetail;
    }

    public boolean isDeletable() {
        return deletable;
    }
}
