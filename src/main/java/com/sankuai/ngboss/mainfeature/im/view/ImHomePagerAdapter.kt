/*
 * Supplies the two tabs of the IM home pager, building both fragments and their titles once, at
 * construction, and serving them by position.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter as l
import com.sankuai.ngboss.R

class ImHomePagerAdapter(private val context: Context, fm: FragmentManager) : l(fm) {

    private val mFragmentList = arrayListOf<Fragment>()
    private val mTitleList = arrayListOf<String>()

    /**
     * The lists are filled in pairs, so a fragment and its title share an index, and insertion
     * order sets tab order.
     */
    init {
        mFragmentList.add(ExcludeRule.factory.create())
        mTitleList.add(context.resources.getString(R.string.ng_im_home_all_list_title))

        mFragmentList.add(ImSessionListFragment.factory.create())
        mTitleList.add(context.resources.getString(R.string.ng_im_home_not_reply_list_title))
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A position with no title gets an empty one.
        return if (mTitleList.size <= position) "" else mTitleList[position]
    }

}
