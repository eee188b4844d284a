/*
 * Debug overlay that records view rectangles grouped by a long key, paints them with labels onto a
 * canvas, and can show a short text popup beside a React root view. Callers feed rectangles
 * through addRects, which indexes each one under its key and under its view id and invalidates the
 * root. drawOverlay then paints every stored item, setSelectedKey picks which key draws red, and
 * setHitCount annotates items by view id. Every public operation except setSelectedKey first
 * checks isEnabled, which reads a static flag shared by all instances and loaded by each
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.ReactRootView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DebugLayoutOverlay {
    /**
     * Insertion-ordered, so key groups are drawn in the order they were first added; each addRects
     * call appends to its key's list.
     */
    private final Map<Long, List<OverlayItem>> itemsByKey = new LinkedHashMap<>();
    /**
     * Holds the latest item per view id; a later rectangle for the same id replaces the entry here
     * while the earlier one stays in its key list.
     */
    private final Map<Integer, OverlayItem> itemsById = new LinkedHashMap<>();
    /**
     * Weak, so the overlay does not keep the root view alive; stays null when constructed with a
     * null view.
     */
    private WeakReference<ReactRootView> rootViewRef;

    /**
     * Defaults to 0, so items added under key 0 draw as selected until another key is set.
     */
    private long selectedKey;

    public DebugLayoutOverlay(ReactRootView rootView) {
        // With a null root the instance keeps a null reference and leaves the static flag as it
        // was.
        if(rootView==null) return;
        this.rootViewRef = new WeakReference<>(rootView);
        // Writes the static flag, so the most recently constructed instance decides enablement for
        // all of them.
        debugEnabled = readDevFlag(rootView.getContext());
    }

    /**
     * Screen-space bounds, e.g. a 200x80 view at screen (40, 600) gives Rect(40, 600, 240, 680);
     * null when disabled or for a null view.
     */
    public Rect getViewBounds(View view) {
        if(!isEnabled()) return null;
        if(view==null) return null;
        int[] pSize = new int[2];
        view.getLocationOnScreen(pSize);
        return new Rect(pSize[0], pSize[1], pSize[0] + view.getWidth(), pSize[1] + view.getHeight());
    }

    public void drawOverlay(Canvas canvas) {
        if(!isEnabled()) return;
        if(itemsByKey.size()<=0) return;

        // Any exception ends the pass and is dropped, so items after it go undrawn for this frame.
        try {
            Set<Map.Entry<Long, List<OverlayItem>>> s = itemsByKey.entrySet();
            for (Map.Entry<Long, List<OverlayItem>> view : s) {
                List<OverlayItem> items = view.getValue();
                if(items==null)continue;
                Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rectPaint.setStyle(Paint.Style.STROKE);
                rectPaint.setStrokeWidth(6);

                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextSize(30);
                textPaint.setStrokeWidth(6);
                textPaint.setFakeBoldText(true);

                Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bgPaint.setColor(Color.parseColor("#000000"));
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setAlpha(100);

                for(int i = 0; i < items.size(); i++) {
                    OverlayItem item = items.get(i);
                    Rect bounds = item.bounds;
                    // The whole key group draws red when its key equals selectedKey, otherwise
                    // green.
                    boolean selected = (view.getKey()==selectedKey);
                    if(selected) {
                        rectPaint.setColor(Color.parseColor("#FF0000"));
                        textPaint.setColor(Color.parseColor("#FF0000"));
                    }else{
                        rectPaint.setColor(Color.parseColor("#00FF00"));
                        textPaint.setColor(Color.parseColor("#00FF00"));
                    }
                    // Recorded hits override only the text colour, not the frame.
                    if(item.hitCount>0) {
                        textPaint.setColor(Color.parseColor("#663366"));
                    }

                    canvas.drawRect(bounds, rectPaint); // draw the rect.

                    // ascent() is negative, so this sum is usually negative, e.g. ascent -28 and
                    // descent 7 give -21; subtracting half of it moves the baseline about 10 below
                    // the rectangle's centre so the text sits roughly centred.
                    int txtHeight = (int) (textPaint.descent() + textPaint.ascent());
                    int txtWidth;

                    int y = bounds.top + (bounds.bottom - bounds.top) / 2 - (int) txtHeight / 2;

                    String txt = item.hitCount>0 ? item.hitCount+"/"+item.key : ""+item.key;
                    txtWidth = (int) textPaint.measureText(txt);
                    // Centres the text horizontally: bounds 100..300 with text width 80 give x =
                    // 100 + 100 - 40 = 160.
                    int x = (bounds.right - bounds.left) / 2 + bounds.left - txtWidth / 2;
                    // A label wider than its rectangle widens the backing band equally on both
                    // sides, e.g. width 260 over 200 gives ox = 30 and a band from 70 to 330.
                    if(txtWidth>(bounds.right-bounds.left)) {
                        int ox = (txtWidth - (bounds.right-bounds.left))/2;
                        canvas.drawRect(bounds.left - ox, y + 5, bounds.right + ox, y + txtHeight - 5, bgPaint);
                    }else{
                        canvas.drawRect(bounds.left, y + 5, bounds.right, y + txtHeight - 5, bgPaint);
                    }
                    canvas.drawText(txt, x, y, textPaint); // draw the text.
                }
            }
        }catch (Exception ex) {}
    }

    /**
     * Returns early when disabled, for an empty map, or once the root view has been collected;
     * pressed is stored per item as highlighted.
     */
    public void addRects(Map<Integer, Rect> viewRects, long key, boolean pressed, boolean hit) {
        if(!isEnabled()) return;
        if(viewRects.size()<=0) return;
        if(rootViewRef == null) return;
        if(rootViewRef.get() == null) return;
        List<OverlayItem> items = itemsByKey.get(key);
        if(items == null) {
            items = new ArrayList<>();
            itemsByKey.put(key, items);
        }
        for(Map.Entry<Integer, Rect> entry : viewRects.entrySet()) {
            OverlayItem item = new OverlayItem();
            item.viewId = entry.getKey();
            item.bounds = entry.getValue();
            item.key = key;
            item.highlighted = pressed;
            items.add(item);
            itemsById.put(entry.getKey(), item);
        }

        // The weak reference is read again because the view may be collected after the earlier
        // check; invalidating asks the root to redraw.
        FrameLayout rootView = rootViewRef.get();
        if(rootView!=null) {
            rootView.invalidate();
        }

    }

    /**
     * Each call builds and shows a new popup anchored to the root view at its right edge,
     * vertically centred.
     */
    public void showPopup(String tip) {
        if (!(rootViewRef != null && isEnabled()))
            return;
        View anchorView = rootViewRef.get();
        if (anchorView == null)
            return;

        Context context = anchorView.getContext();
        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Create the text view
        TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundColor(0x80000000);
        textView.setTextColor(Color.WHITE);
        textView.setText(tip);
        mainLayout.addView(textView);

        // Display it
        PopupWindow popupWindow = new PopupWindow(
                mainLayout,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the outside-touchable setting below dismiss the popup on a
        // touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(
                anchorView,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                0,
                0);
    }

    /**
     * Updates the latest item registered for viewId and ignores unknown ids; nothing is
     * invalidated, so the count shows on the next redraw.
     */
    public void setHitCount(int viewId, long hitCount) {
        if(!isEnabled())
            return;
        OverlayItem item = itemsById.get(viewId);
        if(item!=null) {
            item.hitCount = hitCount;
        }
    }

    public static boolean debugEnabled;
    /**
     * Any exception from the config read is treated as the flag being off.
     */
    private static boolean readDevFlag(Context context) {
        try {
            return ConfigStore2.getBoolean(context, "fsp_dev_enable", false);
        }catch (Exception ex) {}
        return false;
    }

    /**
     * True only when the shared flag is set and DebugUtils.isProd() returns false.
     */
    public boolean isEnabled() {
        return debugEnabled&&!DebugUtils.isProd();
    }

    /**
     * Does not invalidate, so the colour change shows on the next draw.
     */
    public void setSelectedKey(long selectedKey) {
        this.selectedKey = selectedKey;
    }

    /**
     * Per-rectangle record; key ties it to its group, and a hitCount above zero is drawn as
     * hitCount/key.
     */
    private static class OverlayItem {
        public int viewId;
        public long key;
        public Rect bounds;
        public boolean highlighted;
        public long hitCount;
    }
}
