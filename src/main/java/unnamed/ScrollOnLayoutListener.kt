/*
 * One-shot layout listener that, after a layout change, hands position to contentList.y1 unless
 * the position is 0.
 */
package unnamed

import android.view.View

class ScrollOnLayoutListener(private val homeFragment: HomeFragment, private val position: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Posting defers the call until after the current layout pass. Removing the listener from
        // contentList makes it run once when that is where it was added.
        homeFragment.mBinding.contentList.post { scrollAfterLayout(position, homeFragment) }
        homeFragment.mBinding.contentList.removeOnLayoutChangeListener(this)
    }

    private fun scrollAfterLayout(targetPosition: Int, fragment: HomeFragment) {
        if (targetPosition != 0) {
            fragment.mBinding.contentList.y1(targetPosition)
        }
    }
}
