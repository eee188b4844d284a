package unnamed;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice.BatchUnifySettingPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

/**
 * The price-type pick page's listener for the unify-price page: when the pick page closes, the
 * chosen price types are handed to BatchUnifySettingPriceFragment.handleSelectResult. The other
 * members use the defaults.
 */
public final class PriceSelectListener implements ConnectionController2 {
    private final BatchUnifySettingPriceFragment fragment;
    private final AreaSelection<OtherPriceItemVO> selection;

    public PriceSelectListener(BatchUnifySettingPriceFragment fragment, AreaSelection<OtherPriceItemVO> selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void close() {
        BatchUnifySettingPriceFragment.handleSelectResult(fragment, selection);
    }
}
