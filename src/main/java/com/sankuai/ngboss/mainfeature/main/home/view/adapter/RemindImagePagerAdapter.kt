/*
 * A ViewPager adapter that shows images from either a list of URLs or a list of drawable resource
 * ids. The URL list wins whenever it is non-empty. getCount and instantiateItem check the two
 * lists in the same order, so the page count always matches the list that is read. Each page
 * inflates its own view, loads the image with Glide and adds the view to the container. That view
 * is also the page's key object. The setters swap the source and clear the other list. Returning
 * POSITION_NONE makes the pager rebuild every page after a change.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils

class RemindImagePagerAdapter(private val context: Context, remindImageUrlList: List<String>?, remindImageList: List<Int>?) : PagerAdapter() {

    private val tag = "RemindScrollImageAdapter"
    private var imageUrls: List<String>? = null

    private var imageResIds: List<Int>? = null

    init {
        imageUrls = remindImageUrlList
        imageResIds = remindImageList
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return any === view
    }

    override fun getCount(): Int {
        return when {
            // For example, with an empty URL list and three resource ids, the count is 3.
            !CollectionUtils.isEmpty(imageUrls) -> imageUrls?.size ?: 0
            !CollectionUtils.isEmpty(imageResIds) -> imageResIds?.size ?: 0
            else -> 0
        }
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent; the view is attached by the explicit addView below.
        val remindImg = layoutInflater.inflate(R.layout.ng_coupon_remind_item, null)
        val remindImgView = remindImg.findViewById<ImageView>(R.id.iv_remind_item)

        when {
            !CollectionUtils.isEmpty(imageUrls) -> {
                // position stays below the size of this list, because getCount took its count from
                // the same list.
                imageUrls?.get(position)?.let {
                    Glide.with(context)
                            .load(it)
                            .into(remindImgView)
                }
                container.addView(remindImg)
            }
            !CollectionUtils.isEmpty(imageResIds) -> {
                imageResIds?.get(position)?.let {
                    Glide.with(context)
                            .load(it)
                            .into(remindImgView)
                }
                container.addView(remindImg)
            }
        }
        // The same view is checked by isViewFromObject and removed in destroyItem.
        return remindImg
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getItemPosition(item: Any): Int {
        // Without this, the pager would keep its existing pages after notifyDataSetChanged and
        // would not show the new source.
        return POSITION_NONE
    }

    /**
     * 设置图片(url)
     */
    fun setImageUrls(imageUrlList: List<String>) {
        // An empty list is ignored, and the current images stay.
        if (CollectionUtils.isEmpty(imageUrlList)) {
            return
        }

        imageResIds = null
        imageUrls = imageUrlList
        this.notifyDataSetChanged()
    }

    /**
     * 设置图片(resid)
     */
    fun setImageResIds(imageList: List<Int>) {
        if (CollectionUtils.isEmpty(imageList)) {
            return
        }

        // Clearing the URLs is needed here, because a non-empty URL list would keep precedence and
        // the resource ids would never be shown.
        imageUrls = null
        imageResIds = imageList
        this.notifyDataSetChanged()
    }
}
