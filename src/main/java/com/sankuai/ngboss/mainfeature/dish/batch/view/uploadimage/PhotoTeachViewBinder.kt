/*
 * Binds each PhotoTeachVO, which holds a drawable resource id, to a list row that shows that image
 * at its own pixel size. onCreateViewHolder inflates the row. bindItem first sizes the photo view
 * from a bitmap of the resource, then has Glide load the same id into it.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.uploadimage

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ItemPhotoTeachBinding
import me.drakeet.multitype.ItemViewBinder

class PhotoTeachViewBinder(val context: Context) : ItemViewBinder<PhotoTeachViewBinder.PhotoTeachVO, PhotoTeachViewBinder.PhotoTeachViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PhotoTeachViewHolder {
        val itemBinding = ItemPhotoTeachBinding.inflate(inflater, parent, false)
        return PhotoTeachViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PhotoTeachViewHolder, item: PhotoTeachVO) {
        holder.bindItem(item)
    }

    inner class PhotoTeachViewHolder(private val binding: ItemPhotoTeachBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: PhotoTeachVO) {
            // 按图片原始尺寸设置显示大小
            val bitmap = ResourceUtils.getBitmap(item.id)
            // A null bitmap gives a 0 by 0 view, so the row shows nothing. A 750 by 1334 bitmap
            // gives a 750 by 1334 pixel view.
            binding.photo.layoutParams = ViewGroup.LayoutParams(bitmap?.width ?: 0, bitmap?.height ?: 0)
            Glide.with(context).load(item.id).dontTransform().into(binding.photo)
        }
    }

    data class PhotoTeachVO(val id: Int)
}
