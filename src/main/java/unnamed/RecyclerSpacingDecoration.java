/*
 * Spaces alternate list items. Even adapter positions get 20 dp on the left and 6 dp on the right,
 * odd positions the mirror image, and every item gets 12 dp on top.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Any exception here is swallowed, keeping whatever offsets were set before it.
        try {
            // A view with no adapter position yields -1, and -1 % 2 is -1, so it takes the odd
            // branch.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.top = (int) SsoUtils.dipToPxWithContext(view.getContext(), 12f);
                outRect.left = (int) SsoUtils.dipToPxWithContext(view.getContext(), 20f);
                outRect.right = (int) SsoUtils.dipToPxWithContext(view.getContext(), 6f);
                outRect.bottom = (int) SsoUtils.dipToPxWithContext(view.getContext(), 0f);
            } else {
                outRect.top = (int) SsoUtils.dipToPxWithContext(view.getContext(), 12f);
                outRect.left = (int) SsoUtils.dipToPxWithContext(view.getContext(), 6f);
                outRect.right = (int) SsoUtils.dipToPxWithContext(view.getContext(), 20f);
                outRect.bottom = (int) SsoUtils.dipToPxWithContext(view.getContext(), 0f);
            }
        }catch (Throwable ignored) {
        }
    }
}
