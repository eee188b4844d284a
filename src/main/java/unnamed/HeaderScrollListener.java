/*
 * Fades the fragment's header background in as the list scrolls. Once the first item has scrolled
 * out of view the header is solid white. While it is still visible, the alpha follows how far that
 * item has moved up, relative to its height minus the header's height.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * 滚动监听器：动态控制标题栏透明度
 *
 * <p>透明度规则：
 *
 * <ul>
 *   <li>第一个 Item 不可见 → 完全不透明（显示白色背景）
 *   <li>第一个 Item 可见 → 根据滚动位置渐变透明度
 * </ul>
 */
@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class HeaderScrollListener extends RecyclerView.OnScrollListener {

  final LinearLayoutManager layoutManager;

  final HqAccountBookHomeFragment fragment;

  /** 基础透明度，避免完全透明 */
  private static final float BASE_ALPHA = 0.05f;

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Position 0, and -1 when nothing is laid out, both take the gradient branch; an empty list
    // then stops at the null child check.
    if (layoutManager.findFirstVisibleItemPosition() > 0) {
      // 第一个 Item 不可见 → 显示纯色背景
      HqAccountBookHomeFragment.updateTitleAlpha(fragment, Color.WHITE, 1.0f);
    } else {
      // 第一个 Item 可见 → 根据位置渐变
      View firstItemView = recyclerView.getChildAt(0);
      if (firstItemView == null) {
        return;
      }
      int firstViewHeight = firstItemView.getMeasuredHeight();
      HqAccountBookHomeBinding binding = HqAccountBookHomeFragment.getBinding(fragment);
      int relativeHeight = firstViewHeight - binding.headerLayout.getMeasuredHeight();
      // Example: item 400 px tall and header 100 px gives 300; with the item's top at -150,
      // 150/300 = 0.5, plus 0.05 is 0.55. The cap holds alpha at 1.0 past that range.
      float realAlpha =
          Math.min(Math.abs((float) firstItemView.getTop() / relativeHeight) + BASE_ALPHA, 1.0f);
      HqAccountBookHomeFragment.updateTitleAlpha(fragment, Color.WHITE, realAlpha);
    }
  }
}
