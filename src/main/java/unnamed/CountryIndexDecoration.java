/*
 * Draws sticky section headers over a list of country codes grouped by their getPyFirst key.
 * getItemOffsets leaves a header-high gap above the first item of each section. onDrawOver paints
 * a bar holding the key over each visible section start, pins the topmost bar to the top of the
 * list, and lets the next section push it up. Both methods read countries by adapter position, so
 * the list must match the adapter's order and be grouped by key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.ssologin.entity.CountryCode;

import java.util.List;

public class CountryIndexDecoration extends RecyclerView.ItemDecoration {
    private List<? extends CountryCode> countries;
    private Paint bgPaint;
    private Paint textPaint;
    private Context context;
    private int screenWidth = 0;
    private int screenHeight = 0;
    // 悬浮条的高度
    private int sectionHeaderHeight = 0;
    // 悬浮条文字到其左边距离
    private float textPadding = 0;

    public CountryIndexDecoration(Context context, List<? extends CountryCode> countries) {
        this.context = context;
        this.countries = countries;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bgPaint.setColor(context.getResources().getColor(R.color.country_bg));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.color_333333));
        textPaint.setTextSize(SsoUtils.dipToPxInt(18, context.getResources().getDisplayMetrics()));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        sectionHeaderHeight = (int) SsoUtils.dipToPxInt(36, context.getResources().getDisplayMetrics());
        textPadding = SsoUtils.dipToPxInt(16, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and any item whose key differs from the item before it get the gap;
        // NO_POSITION gets none.
        if (position != RecyclerView.NO_POSITION && (position == 0 || isFirstInSection(position))) {
            outRect.top = sectionHeaderHeight;
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        try {
            int itemCount = state.getItemCount();
            float left = parent.getLeft() + parent.getPaddingLeft();
            float right = parent.getRight() - parent.getPaddingRight();
            // Starts empty, so the first visible child with a non-empty key always draws a header,
            // and that header is the pinned one at the top.
            String preKey = "";
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos == RecyclerView.NO_POSITION) {
                    continue;
                }
                String key = countries.get(pos).getPyFirst();
                // A child with the same key as the previous visible child gets no bar, because its
                // section's header was already drawn above it.
                if (key.isEmpty() || key.equals(preKey)) {
                    preKey = key;
                    continue;
                }
                int viewBottom = child.getBottom();
                // Pins the bar: a child scrolled partly above the top still gets its header drawn
                // with the bar's bottom at sectionHeaderHeight.
                float textY = Math.max(sectionHeaderHeight, child.getTop());
                if (pos + 1 < itemCount) {
                    String nextKey = countries.get(pos + 1).getPyFirst();
                    // When this child is the last of its section and its bottom has moved above
                    // the bar's bottom, the bar follows that bottom up. Example with a 100px bar:
                    // child top -40 and bottom 60 give textY = max(100, -40) = 100, then 60 < 100
                    // sets textY = 60, so the bar spans -40..60 and slides off as the next section
                    // arrives.
                    if (nextKey.equals(key) == false && viewBottom < textY) {
                        textY = viewBottom;
                    }
                }
                c.drawRect(left, textY - sectionHeaderHeight, right, textY, bgPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Centers the text vertically in the bar. Example: bar 100, fm.top -40, fm.bottom
                // 10 give a text height of 50, so baseline = textY - 25 - 10 = textY - 35 and the
                // glyphs span textY-75..textY-25.
                float baseline = textY - (sectionHeaderHeight - (fm.bottom - fm.top)) / 2 - fm.bottom;
                c.drawText(key, textPadding + left, baseline, textPaint);
                preKey = key;
            }
        } catch (Exception e) {
            // Any exception, such as a position past the end of countries, is printed, and the
            // headers still left in this pass are not drawn.
            e.printStackTrace();
        }
    }

    /**
     * Compares the key at pos with the key before it; unlike onDrawOver, it gives an empty key no
     * special handling.
     */
    private boolean isFirstInSection(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String prevKey = countries.get(pos - 1).getPyFirst();
            String key = countries.get(pos).getPyFirst();
            return !key.equals(prevKey);
        }
    }
}
