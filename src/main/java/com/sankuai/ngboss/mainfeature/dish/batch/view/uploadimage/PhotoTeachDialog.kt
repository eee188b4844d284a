/*
 * Shows a bottom sheet that lists seven instructional photos in a fixed order and closes from its
 * close button. The constructor does all the setup. It inflates the layout and sets it as the
 * content. It then registers PhotoTeachViewBinder for PhotoTeachVO items, fills the adapter in
 * display order and attaches the adapter to photoList.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.uploadimage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.databinding.DialogPhotoTeachBinding
import com.sankuai.ngboss.ui.wheel.dialog.NgBossBottomSheetDialog
import me.drakeet.multitype.MultiTypeAdapter

class PhotoTeachDialog(context: Context) : NgBossBottomSheetDialog(context) {
    private val binding = DialogPhotoTeachBinding.inflate(LayoutInflater.from(context), null, false)
    private val adapter = MultiTypeAdapter()

    init {
        setContentView(binding.root)
        binding.close.setOnClickListener {
            dismiss()
        }
        // The binder must be registered before items are bound, otherwise the adapter has no
        // binder for PhotoTeachVO rows.
        adapter.register(PhotoTeachViewBinder.PhotoTeachVO::class.java, PhotoTeachViewBinder(context))
        adapter.setItems(listOf(
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach1),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach2),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach3),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach4),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach5),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach6),
                PhotoTeachViewBinder.PhotoTeachVO(R2.drawable.ng_photo_teach7)
        ))
        binding.photoList.setAdapter(adapter)
    }
}
