package unnamed

import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemBinderVO
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds store rows of the store list (ng_login_poi_item); a tap reports the row's store.
 */
class PoiItemBinder : ItemViewBinder<PoiItemBinderVO, PoiItemBinder.PoiViewHolder>() {

    private var onItemClick: ((PoiItemBinderVO) -> Unit)? = null

    /**
     * Sets what a tap on a row does; taps within 1 s of the last one are dropped.
     */
    fun setOnItemClickListener(listener: (PoiItemBinderVO) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PoiViewHolder =
        PoiViewHolder(inflater.inflate(R.layout.ng_login_poi_item, parent, false))

    override fun onBindViewHolder(holder: PoiViewHolder, item: PoiItemBinderVO) {
        holder.bind(item.name, item.searchText, item.merchantNo, item.orgCode, item.isSelected)
        holder.itemView.setOnClickListener {
            if (!ClickDebouncer.isFastClick(1000)) {
                onItemClick?.invoke(item)
            }
        }
    }

    /**
     * Holds one store row: name (with the search keyword highlighted), store number, org code and
     * the mark of the current store.
     */
    class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.tv_poi_name)
        private val numText: TextView = view.findViewById(R.id.tv_poi_num)
        private val orgCodeText: TextView = view.findViewById(R.id.tv_org_code)
        private val selectedIcon: ImageView = view.findViewById(R.id.iv_selected)

        fun bind(name: String, keyword: String?, merchantNo: String, orgCode: String, selected: Boolean) {
            selectedIcon.visibility = if (selected) View.VISIBLE else View.GONE
            val start = if (keyword.isNullOrEmpty()) -1 else name.indexOf(keyword)
            if (start >= 0) {
                val text = SpannableStringBuilder(name)
                text.setSpan(ForegroundColorSpan(itemView.resources.getColor(R.color.NGLinkColor)),
                    start, start + keyword!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameText.text = text
            } else {
                nameText.text = name
            }
            numText.text = itemView.resources.getString(R.string.ng_user_center_poi_num, merchantNo)
            if (orgCode.isEmpty()) {
                orgCodeText.visibility = View.GONE
            } else {
                orgCodeText.text = itemView.resources.getString(R.string.ng_user_center_org_code, orgCode)
                orgCodeText.visibility = View.VISIBLE
            }
        }
    }
}
