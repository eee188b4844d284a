/*
 * Shows up to 20 screen images from imageUrls, followed by one add cell while showAddButton is
 * true and fewer than 20 images exist. View type 0 loads a URL through Glide, and type 1 shows the
 * add button. Both use the same item layout and differ only in how bindUrl fills it. Callers
 * replace imageUrls or reorder it with swapImages, then must refresh the adapter themselves, since
 * nothing here calls a notify method.
 */
package com.sankuai.ngboss.mainfeature.common

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.ui.utils.ClickDebouncer

import java.util.Collections

/**
 * 屏媒体图片的适配器
 */
class ScreenImageAdapter(private val mContext: Context) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * swapImages swaps elements in place, so the list assigned here must be mutable.
   */
  var imageUrls: List<String> = ArrayList()
  var onImageClickListener: ((urls: List<String>, index: Int) -> Unit)? =
    null
  var onAddClickListener: (() -> Unit)? = null
  var showAddButton = true

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return createItemViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bindItem(holder as ImageViewHolder, position)
  }

  override fun getItemCount(): Int {
    val size: Int = imageUrls.size
    // With 3 URLs and the add button shown, there are 4 items: positions 0–2 are images and 3 is
    // the add cell. With 20 or more URLs, there are 20 items and no add cell.
    if (size >= 20) {
      return 20
    } else if (showAddButton) {    //判断是否展示添加按钮
      return size + 1
    }
    return size
    //若图片数量少于设定数量上限，可显示添加按钮
  }

  companion object {

  }

  /**
   * 改变两张图片的位置
   */
  fun swapImages(fromPos: Int, toPos: Int) {
    // Out-of-range indexes are ignored silently rather than thrown.
    if (imageUrls.size <= 0) return
    if (fromPos < 0 || fromPos >= imageUrls.size) return
    if (toPos < 0 || toPos >= imageUrls.size) return
    Collections.swap(imageUrls, fromPos, toPos)
  }

  override fun getItemViewType(position: Int): Int {
    // Positions past the last URL can only be the add cell, since getItemCount adds at most one
    // extra item.
    return if (position < imageUrls.size) {
      0
    } else {
      1
    }
  }

  /**
   * 创建对应的ItemViewHolder
   */

  fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): ImageViewHolder {
    val view =
      LayoutInflater.from(mContext).inflate(R.layout.ng_screen_img_item, viewGroup, false)
    return if (viewType == 0) {
      ImageViewHolder(view)
    } else {
      AddImageViewHolder(view)
    }
  }

  /**
   * 前面的图片ViewHolder
   */
  open inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.ng_img)

    /**
     * 绑定图片Url
     */

    open fun bindUrl(url: String) {
      Glide.with(imageView.context)
        .load(url)
        .placeholder(R.drawable.ng_default_menu_icon)
        .error(R.drawable.ng_default_menu_icon)
        .into(imageView)
      //绑定图片点击事件
      imageView.setOnClickListener {
        onItemClicked(it)
      }
    }

    /**
     * 点击事件处理
     */
    private fun onItemClicked(view: View) {
      if (ClickDebouncer.isFastClick()) return
      // Preview is offered only while the add button is shown. The listener gets a copy of
      // imageUrls and this holder's adapter position as the index.
      if (showAddButton) {
        //若显示新增按钮，那么允许点击预览
        val urls = ArrayList<String>()
        urls.addAll(imageUrls)
        onImageClickListener?.invoke(urls, this.adapterPosition)
      }
    }
  }

  /**
   * 后面的新增ViewHolder
   */
  inner class AddImageViewHolder(itemView: View) : ImageViewHolder(itemView) {
    override fun bindUrl(url: String) {
      imageView.setImageResource(R.drawable.ng_double_screen_add)
      imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
      imageView.setBackgroundResource(R.drawable.ng_tag_select_bg_normal)
      imageView.setOnClickListener {
        onAddClicked(it)
      }
    }

    /**
     * 新增按钮的点击事件
     */
    private fun onAddClicked(view: View) {
      if (ClickDebouncer.isFastClick()) return
      if (showAddButton) {
        //展示新增按钮的话就响应点击事件
        onAddClickListener?.invoke()
      }
    }
  }


  /**
   * 绑定方法
   *
   * @param holder 适配器中的ViewHolder
   * @param position 绑定的位置
   */
  fun bindItem(holder: ImageViewHolder, position: Int) {
    if (holder is AddImageViewHolder) {
      // The add cell ignores its URL argument and always shows the add icon.
      holder.bindUrl("")
    } else {
      holder.bindUrl(imageUrls[position])
    }
  }
}
