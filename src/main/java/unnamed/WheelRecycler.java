package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Title: WheelRecycler
 * </p>
 * <p>
 * Description: View的回收管理类<br/>
 * 1.无效View(invalidRecycled)：当前index不在[0, itemscount)之间且不允许循环<br/>
 * 2.有效View(validRecycled)：其余情况
 * </p>
 */
public class WheelRecycler {

    // 可显示view容器
    private List<View> validRecycled;

    // 不可显示view容器
    private List<View> invalidRecycled;

    // 维护的WheelView对象，用户获取adapter、状态判断等
    private WheelView wheelView;

    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * 将view添加到对应的集合中
     *
     * @param view List中需要记录的View
     * @param list 记录View集合的List
     */
    private List<View> addToList(View view, List<View> list) {
        // The list is created lazily, so callers must store the returned list.
        if (list == null) {
            list = new LinkedList<>();
        }
        list.add(view);
        return list;
    }

    /**
     * 取出第一个元素后清除
     */
    private View pollFirst(List<View> list) {
        // A missing or empty list yields null, so callers then need a fresh view.
        if (list != null && !list.isEmpty()) {
            View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }

    /**
     * 把view回收到有效或者无效队列队尾
     *
     * @param view  需要记录的View
     * @param index View的下标
     */
    private void recycleView(View view, int index) {
        // In cyclic mode the count must be positive: with 0, a negative index never leaves the
        // loop and % divides by zero.
        int count = wheelView.getViewAdapter().getItemsCount();

        // index is out of range and isn't rotated
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            invalidRecycled = addToList(view, invalidRecycled);
        } else {
            // Wraps a cyclic index. For example, count 5 and index -7 becomes -2, then 3.
            while (index < 0) {
                index = index + count;
            }
            int itemIndex = index % count;
            validRecycled = addToList(view, validRecycled);
        }
    }

    public void clearRecycled() {
        if (validRecycled != null) {
            validRecycled.clear();
        }
        if (invalidRecycled != null) {
            invalidRecycled.clear();
        }
    }

    /**
     * 回收滚动时滚出屏幕的子View，暂时讲新数据的View位置调整了
     *
     * @param layout                  WheelView中de列表marin
     * @param firstItem               save first row position of scroll.
     * @param viewCompatRecycledCount the range of items that stay displayed
     * @return the new first item position
     */
    public int recycleViews(LinearLayout layout, int firstItem, ViewPredicate viewCompatRecycledCount) {
        // index is the adapter position of child i. Removing child i shifts the next child into
        // slot i, so i advances only when a view is kept, while index always advances.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!viewCompatRecycledCount.isInRange(index)) {
                recycleView(layout.getChildAt(i), index);

                layout.removeViewAt(i);
                // Only removals at the front move firstItem. For example, firstItem 10 with
                // positions 10 and 11 out of range returns 12.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else { // item is in display range/扫描到还在display范围内
                i++; // continue
            }
            index++; // 扫描 index流动
        }
        return firstItem;
    }

    /**
     * 获取一个无效的view
     */
    public View pollInvalidView() {
        return pollFirst(invalidRecycled);
    }

    /**
     * 获取一个有效的view
     */
    public View pollValidView() {
        return pollFirst(validRecycled);
    }
}
