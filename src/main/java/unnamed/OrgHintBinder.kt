package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqPoiVO
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds the stores listed under a headquarters in the big store list; they are shown only, the
 * headquarters row above them is the one to choose.
 */
class OrgHintBinder : ItemViewBinder<HqPoiVO, PoiItemBinder.PoiViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PoiItemBinder.PoiViewHolder =
        PoiItemBinder.PoiViewHolder(inflater.inflate(R.layout.ng_login_poi_item, parent, false))

    override fun onBindViewHolder(holder: PoiItemBinder.PoiViewHolder, item: HqPoiVO) {
        holder.bind(item.name, item.searchText, item.merchantNo, item.orgCode, item.isSelected)
    }
}
