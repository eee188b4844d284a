/*
 * A row view that shows one TimeRange as text, with edit and delete buttons. setData formats the
 * range, stores it and installs click handlers, while the two setters store the callbacks those
 * handlers call. The callbacks are looked up only when a click happens, so they may be set before
 * or after setData.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.TimeEditItemBinding

/**
 *
 *描述:时间段条目
 *
 */

class TimeEditItem constructor(context: Context) : RelativeLayout(context) {


    val mBinding = TimeEditItemBinding.inflate(LayoutInflater.from(context), this, true)
    var mOnDeleteListener: ItemSelectListener? = null
    var mOnEditListener: TimeEditListener? = null

    var mData: TimeRange? = null
    var mCanDelete: Boolean = false

    fun setData(data: TimeRange, canDelete: Boolean, itemType: TimeEditType) {

        //格式化时间
        var isSameDate = false
        var start: String
        var end: String
        // For TIME ranges, texts are cut to their first two colon fields, so "09:30:00" becomes
        // "09:30". The start, and any end other than 不限日期, must therefore contain a colon, and
        // 不限日期 is kept as is.
        if (itemType == TimeEditType.TIME) {
            start = data.getStartText()
            start = start.split(":")[0] + ":" + start.split(":")[1]
            end = data.getEndText()
            if (StringUtils.isEqual("不限日期", data.getEndText())) {
                end = data.getEndText()
            } else {
                end = end.split(":")[0] + ":" + end.split(":")[1]
            }
        } else {
            start = data.getStartText()
            end = data.getEndText()
        }
        // Compared after formatting, so 09:00:00 to 09:00:45 both become 09:00 and are shown as a
        // single time.
        if (StringUtils.isEqual(start, end)) {
            isSameDate = true
        }
        //绑定UI
        if (isSameDate) {
            mBinding.timeText.setText(start + " ")
        } else {
            mBinding.timeText.setText(start + " 至 " + end)
        }
        this.mData = data

        mBinding.deleteView.setOnClickListener {
            // Passes the stored mData, which is the range from the latest setData call.
            mOnDeleteListener?.onItemSelected(this.mData)
        }


        mBinding.editView.setOnClickListener {
            mOnEditListener?.onTimeEdit(this)
        }

        if (canDelete) {
            mBinding.deleteView.setVisibility(View.VISIBLE)
        } else {
            mBinding.deleteView.setVisibility(View.GONE)
        }
    }

    /**
     * 删除OnClickListener方法
     *
     * @param listener 监听回传
     */
    fun setOnDeleteListener(listener: ItemSelectListener) {
        this.mOnDeleteListener = listener
    }

    /**
     * 编辑OnClickListener方法
     *
     * @param listener 监听回传
     */
    fun setOnEidtListener(listener: TimeEditListener) {
        this.mOnEditListener = listener
    }

}
