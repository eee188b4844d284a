package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space between the rows of a vertical list: space below every row but the last, and edge
 * above the first and below the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int edge;

    private SpaceItemDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    /**
     * A decoration with space pixels between rows and edge pixels before the first and after the
     * last row.
     */
    public static SpaceItemDecoration create(Context context, int space, int edge) {
        return new SpaceItemDecoration(space, edge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? edge : 0;
        outRect.bottom = position == count - 1 ? edge : space;
    }
}
