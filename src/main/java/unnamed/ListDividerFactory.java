package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Makes the horizontal divider drawn between the rows of a vertical list.
 */
public final class ListDividerFactory {
    public static final ListDividerFactory INSTANCE = new ListDividerFactory();

    private ListDividerFactory() {
    }

    /** Returns a 1px divider. */
    public RecyclerView.ItemDecoration create() {
        return create(1);
    }

    /** Returns a divider of {@code height} px below every row but the last. */
    public RecyclerView.ItemDecoration create(final int height) {
        final Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.widgetDividerLineColor));
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                        canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
                    }
                }
            }
        };
    }
}
