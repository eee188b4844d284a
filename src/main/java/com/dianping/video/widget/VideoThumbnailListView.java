/*
 * A horizontally scrolling strip of video thumbnails with two draggable handles that pick a time
 * range and report its start and end in milliseconds to a SelectionListener. The child views are
 * built late: init registers a one-shot layout listener, and the first layout runs buildViews,
 * which uses the measured width to size the thumbnails and create the RecyclerView, masks,
 * borders, handles and duration label. setVideoInfo supplies the path and duration, and
 * updateAdapter turns them into a frame interval, a pixel-to-time scale and a minimum handle gap,
 * then feeds a ThumbnailSource to ThumbnailAdapter. onTouch moves the handles by changing margins,
 * and getSelection turns handle margins plus the summed scroll offset into times. setStyle must
 * come before the first layout, because buildViews picks which masks to create from style.
 */
package com.dianping.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import unnamed.DrawableIds;
import unnamed.LogManager;
import unnamed.Logger;
import unnamed.StatusBarUtils;
import unnamed.ThrowableUtils;

/**
 * 横向滚动的视频截图列表
 */
public class VideoThumbnailListView extends FrameLayout implements View.OnTouchListener, View.OnLayoutChangeListener {
    public interface SelectionListener {
        void onSelectionChanged(long ss, long se);

        void onSelectionFinished();
    }

    /**
     * Width captured in buildViews. It places the right handle and is the bound for its drag.
     */
    private int viewWidth = 0;
    /**
     * Number of thumbnails that span contentWidth. It divides both the pixel width per thumbnail
     * and the time window per thumbnail.
     */
    private int thumbnailCount = 10;
    /**
     * Horizontal scroll of the RecyclerView in pixels, summed from each onScrolled dx.
     * getSelection adds it to the handle positions so the times follow the scrolled content.
     */
    private int scrollOffset = 0;
    /**
     * Smallest pixel gap allowed between the handles' inner edges. updateAdapter recomputes it
     * from minClickTime so the gap equals minClickTime on the time scale.
     */
    private int minSelection = 30;//最小滑动的距离
    /**
     * Raw screen X of the last handled touch event. It is reset after every move, so each MOVE
     * applies only the delta since the previous one.
     */
    private int touchStartX = 0;
    /**
     * 0 when no drag is active, 1 while the left handle is dragged, 2 while the right handle is
     * dragged.
     */
    private int selectMode = 0;
    /**
     * Shortest selectable duration in milliseconds. The duration label divides it by 1000 to show
     * whole seconds.
     */
    private int minClickTime = 3000;
    /**
     * For videos at least this long, only this many milliseconds fit across contentWidth, so the
     * rest is reached by scrolling.
     */
    private long maxSelectedDuration = 15000;
    /**
     * Milliseconds of video between consecutive thumbnails, handed to ThumbnailSource.
     */
    private long frameInterval = 1000;
    /**
     * 0 puts a mask over the selected span with a duration label on top. 1 puts masks outside the
     * handles and has no label.
     */
    private int style;

    /**
     * Despite the name, this holds milliseconds per pixel, because every duration here is in
     * milliseconds.
     */
    private double secondsPerPixel;
    private long videoDuration;
    private RecyclerView recyclerView;
    private ThumbnailAdapter adapter;
    private SelectionListener selectionListener;

    private String videoPath;

    private TextView mask;
    private TextView leftMask;
    private TextView rightMask;

    /**
     * Thumbnail count for the whole video, which can exceed thumbnailCount when the video is
     * longer than maxSelectedDuration.
     */
    private int segmentCount;
    private int thumbWidth;
    private int thumbHeight;

    private View topBorder;
    private View bottomBorder;
    private FrameLayout leftHandle;
    private FrameLayout rightHandle;

    private ImageView leftHandleImage;
    private ImageView rightHandleImage;
    private TextView durationText;
    private Handler handler;
    /**
     * 10dp. It is the width of each handle image and the inset between a handle's outer margin and
     * the content.
     */
    private int edgePadding;
    /**
     * 15dp outer margin on each side, outside the handles.
     */
    private int handleMargin;
    /**
     * Pixel width that maps to the visible time window: viewWidth minus two edgePadding and two
     * handleMargin.
     */
    private int contentWidth;


    public VideoThumbnailListView(Context context) {
        super(context);
        init();
    }

    public VideoThumbnailListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void setSelectMode(int mode) {
        selectMode = mode;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setLeftPadding(int px) {

    }

    /**
     * Read only by updateAdapter, so it must be set before setVideoInfo or before the first layout
     * to take effect.
     */
    public void setMaxSelectedDuration(long duration) {
        maxSelectedDuration = duration;
    }

    public void setOnVideoSelectionChangedListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setRightPadding(int px) {

    }

    /**
     * Only buildViews and updateLayout read this, and buildViews creates the style-specific masks
     * just once, so a change after the first layout leaves the wrong mask views in place.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * The view itself is the ImageView. onCreateViewHolder assigns the thumbnail field right after
     * construction.
     */
    private static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds one fixed-size ImageView per video segment, taking bitmaps from a ThumbnailSource on
     * demand and rebinding a position when the source reports that its frame has been fetched.
     */
    public static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder>
            implements ThumbnailSource.ThumbnailListener {

        private ThumbnailSource source;
        private int itemCount;
        private int thumbWidth;
        private int thumbHeight;
        /**
         * Margin in pixels added to the left of the first item and the right of the last item, so
         * the strip's ends line up with the handles' inner edges.
         */
        private int padding;

        /**
         * Registering as the source's listener is what makes fetched bitmaps trigger
         * onThumbnailFetched and so a rebind.
         */
        public ThumbnailAdapter(ThumbnailSource source, int itemCount, int thumbWidth, int thumbHeight) {
            this.source = source;
            source.setListener(this);
            this.itemCount = itemCount;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        @Override
        public void onThumbnailFetched(int index, Bitmap bitmap) {
            Logger.debug("VideoThumbnailListView", "onFetchThumbnailComplete index=" + index);
            notifyItemChanged(index);
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
            Bitmap thumbnail = source.getThumbnail(position);
            if (thumbnail != null) {
                holder.thumbnail.setImageBitmap(thumbnail);
            } else {
                holder.thumbnail.setImageBitmap(null);
            }
            if (position==0){
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(holder.thumbnail.getLayoutParams());
                Params.setMargins(padding,0,0,0);
                holder.thumbnail.setLayoutParams(Params);
            } else if (position==itemCount-1) {
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(holder.thumbnail.getLayoutParams());
                Params.setMargins(0,0,padding,0);
                holder.thumbnail.setLayoutParams(Params);
            }else {
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(holder.thumbnail.getLayoutParams());
                Params.setMargins(0,0,0,0);
                holder.thumbnail.setLayoutParams(Params);
            }

        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new RecyclerView.LayoutParams(thumbWidth, thumbHeight));
            ThumbnailViewHolder holder = new ThumbnailViewHolder(iv);
            holder.thumbnail = iv;
            return holder;
        }

        /**
         * Swaps in a new source and count and rebinds everything. updateAdapter releases the
         * previous source before it calls this.
         */
        public void setData(ThumbnailSource source, int itemCount, int thumbWidth, int thumbHeight) {
            this.source = source;
            source.setListener(this);
            this.itemCount = itemCount;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Releases the current source. It is called both when the source is replaced and when the
         * view is detached.
         */
        public void release() {
            source.release();
        }

        public void setEdgePadding(int padding) {
            this.padding = padding;
        }
    }

    /**
     * Needs both the RecyclerView, which exists only after the first layout, and a path. So
     * whichever of buildViews and setVideoInfo runs last does the work. videoDuration must be
     * positive, because the integer divisions by it, and later by frameInterval, would throw on
     * zero.
     */
    private void updateAdapter() {
        if (recyclerView != null && !TextUtils.isEmpty(videoPath)) {
            // Example with contentWidth 300: a 10000 ms video spans the whole width, with
            // frameInterval 1000, minSelection 3000*300/10000 = 90 and 33.3 ms per pixel. A 60000
            // ms video instead shows 15000 ms across the width, with frameInterval 1500,
            // minSelection 60 and 50 ms per pixel.
            if (videoDuration < maxSelectedDuration) {
                //短视频，按照固定值生成
                frameInterval = videoDuration / thumbnailCount;
                minSelection = (int) (minClickTime * contentWidth / videoDuration);
                secondsPerPixel = videoDuration * 1.0 / (contentWidth);
            } else {
                //长视频，限定最大可传时长
                frameInterval = maxSelectedDuration / thumbnailCount;
                minSelection = (int) (minClickTime * contentWidth / maxSelectedDuration);
                secondsPerPixel = maxSelectedDuration * 1.0 / (contentWidth);
            }
            // One thumbnail per frameInterval across the whole video. For 65700 ms at 1500 ms per
            // frame, that is 43 full segments with 1200 ms left over, so a 44th is added. A
            // leftover of exactly 1000 ms or less adds nothing.
            segmentCount = (int) (videoDuration / frameInterval);
            if (videoDuration - frameInterval * segmentCount > 1000L) {
                //误差超出1秒
                segmentCount++;
            }
            if (adapter != null) {
                adapter.release();
                ThumbnailSource videoThumbnailListViewSource = new ThumbnailSource(videoPath, frameInterval, thumbHeight);
                adapter.setData(videoThumbnailListViewSource, segmentCount, thumbWidth, thumbHeight);
                adapter.setEdgePadding(edgePadding + handleMargin);
            } else {
                ThumbnailSource source = new ThumbnailSource(videoPath, frameInterval, thumbHeight);
                adapter = new ThumbnailAdapter(source, segmentCount, thumbWidth, thumbHeight);
                adapter.setEdgePadding(edgePadding + handleMargin);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * The width is unknown until layout, so building is deferred to onLayoutChange.
     */
    private void init() {
        edgePadding = StatusBarUtils.dpToPx(getContext(), 10f);
        handleMargin = StatusBarUtils.dpToPx(getContext(), 15f);

        addOnLayoutChangeListener(this);
    }

    /**
     * Example: viewWidth 450 with edgePadding 30 and handleMargin 45 gives contentWidth 300,
     * thumbWidth 30 and thumbHeight 42. Views are added in z-order: the strip first, then the
     * masks, borders, handles and, on top, the duration label.
     */
    private void buildViews() {
        viewWidth = getWidth();
        contentWidth = viewWidth - edgePadding - edgePadding - handleMargin * 2;
        thumbWidth = contentWidth / thumbnailCount;
        thumbHeight = (int) (thumbWidth * 1.4);
        recyclerView = new RecyclerView(getContext());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The selection is recomputed on every scroll step, so the listener sees times
                // move while the handles stay still.
                scrollOffset += dx;
                updateSelection(false);
            }
        });

        // The strip spans the full width, and the edge padding on the first and last items offsets
        // the content to the handles.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        addView(recyclerView, lp);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);


        //全屏选择时需要设置一个背景
        if (style == 0) {
            // This mask covers the span between the handles. onTouch moves its margins together
            // with the handles.
            mask = new TextView(getContext());
            mask.setBackgroundColor(Color.parseColor("#b1000000"));
            LayoutParams lpv2 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv2.gravity = Gravity.CENTER_VERTICAL;
            lpv2.leftMargin = edgePadding + handleMargin;
            lpv2.rightMargin = edgePadding + handleMargin;
            addView(mask, lpv2);
        } else if (style == 1) {
            // In style 1, the two masks cover only the areas outside the handles. onTouch widens
            // each one as its handle moves inward.
            leftMask = new TextView(getContext());
            leftMask.setBackgroundColor(Color.parseColor("#b1000000"));
            LayoutParams lpv2 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            lpv2.width = edgePadding + handleMargin;
            addView(leftMask, lpv2);

            rightMask = new TextView(getContext());
            rightMask.setBackgroundColor(Color.parseColor("#b1000000"));
            LayoutParams lpv22 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv22.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lpv22.width = edgePadding + handleMargin;
            addView(rightMask, lpv22);

        }

        // 5px white lines, 20px in from the top and bottom. Their side margins always track the
        // handles' inner edges.
        topBorder = new View(getContext());
        topBorder.setBackgroundColor(Color.WHITE);
        LayoutParams lpv3 = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        lpv3.topMargin = 20;
        lpv3.leftMargin = edgePadding + handleMargin;
        lpv3.rightMargin = edgePadding + handleMargin;
        lpv3.gravity = Gravity.TOP;
        addView(topBorder, lpv3);


        bottomBorder = new View(getContext());
        bottomBorder.setBackgroundColor(Color.WHITE);
        LayoutParams lpv4 = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        lpv4.leftMargin = edgePadding + handleMargin;
        lpv4.rightMargin = edgePadding + handleMargin;
        lpv4.bottomMargin = 20;
        lpv4.gravity = Gravity.BOTTOM;
        addView(bottomBorder, lpv4);

        // The handle is 20px wider and 40px taller than its image. The extra area around the image
        // enlarges the touch target.
        leftHandle = new FrameLayout(getContext());
        leftHandle.setOnTouchListener(this);

        leftHandleImage = new ImageView(getContext());
        leftHandleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftHandleImage.setImageResource(DrawableIds.video_clip_left);

        LayoutParams lp_leftHandleImage = new LayoutParams(edgePadding, thumbHeight);
        lp_leftHandleImage.leftMargin = 0;
        lp_leftHandleImage.rightMargin = 20;
        lp_leftHandleImage.topMargin = 20;
        lp_leftHandleImage.bottomMargin = 20;
        lp_leftHandleImage.gravity = Gravity.CENTER_VERTICAL;
        leftHandle.addView(leftHandleImage, lp_leftHandleImage);

        // The left handle's image is at its left, so its inner edge sits at leftMargin +
        // edgePadding. getSelection relies on this.
        LayoutParams lpH1 = new LayoutParams(edgePadding + 20, thumbHeight + 20 + 20);
        lpH1.leftMargin = handleMargin;
        lpH1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(leftHandle, lpH1);

        rightHandle = new FrameLayout(getContext());
        rightHandle.setOnTouchListener(this);

        rightHandleImage = new ImageView(getContext());
        rightHandleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightHandleImage.setImageResource(DrawableIds.video_clip_right);
        LayoutParams lp_rightHandleImage = new LayoutParams(edgePadding, thumbHeight);
        lp_rightHandleImage.leftMargin = 20;
        lp_rightHandleImage.rightMargin = 0;
        lp_rightHandleImage.topMargin = 20;
        lp_rightHandleImage.bottomMargin = 20;
        lp_rightHandleImage.gravity = Gravity.CENTER_VERTICAL;
        rightHandle.addView(rightHandleImage, lp_rightHandleImage);

        LayoutParams lpH2 = new LayoutParams(edgePadding + 20, thumbHeight + 20 + 20);
        // The right handle's image is right-aligned by its 20px left margin, so the inner edge is
        // at leftMargin + 20. Initially that gives viewWidth - edgePadding - handleMargin, the end
        // of contentWidth. rightMargin does not affect placement here, since gravity is LEFT, but
        // onTouch keeps it in step.
        lpH2.leftMargin = viewWidth - (edgePadding + handleMargin + 20);
        lpH2.rightMargin = handleMargin;
        lpH2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(rightHandle, lpH2);

        if (style == 0) {
            durationText = new TextView(getContext());
            durationText.setTextColor(Color.WHITE);
            durationText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            durationText.setShadowLayer(StatusBarUtils.dpToPx(getContext(), 3f), 0, StatusBarUtils.dpToPx(getContext(), 2f), Color.parseColor("#5A000000"));
            durationText.setTextSize(StatusBarUtils.toTextSize(getContext(), 5f));
            durationText.setGravity(Gravity.CENTER);
            durationText.setSingleLine(true);
            LayoutParams lpDur = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpDur.gravity = Gravity.CENTER_VERTICAL;
            lpDur.leftMargin = lpDur.rightMargin = handleMargin;
            addView(durationText, lpDur);
        }

        // The selection is reported before updateAdapter sets the pixel scale, so this first
        // report uses whatever scale was set before.
        updateSelection(true);
        updateAdapter();
    }

    private long[] getSelection() {
        // Both offsets are pixels from the start of contentWidth. At rest the left handle gives 0
        // and the right handle gives contentWidth. Example at 50 ms per pixel, contentWidth 300
        // and 120px of scroll: start is 6000 ms and end is 21000 ms.
        int startOffset = ((LayoutParams) leftHandle.getLayoutParams()).leftMargin - handleMargin + scrollOffset;
        int endOffset = ((LayoutParams) rightHandle.getLayoutParams()).leftMargin + 20 - edgePadding - handleMargin + scrollOffset;

        // The cast truncates toward zero, so a fractional millisecond is dropped.
        long ss = (long) (startOffset * secondsPerPixel);
        long se = (long) (endOffset * secondsPerPixel);

        return new long[]{ss, se};
    }

    private void updateSelection(boolean keepDuration) {
        long[] selection = getSelection();
        // This is in seconds and is taken before the clamp below, so the label and the shifted
        // start both use the unclamped width.
        float duration = (float) (selection[1] - selection[0]) / 1000.0f;

        if (style == 0) {
            DecimalFormat df;
            //显示时间秒
            if (duration <= 1) {
                // Up to 1s the label shows whole seconds, and above that one decimal place. For
                // example, 2.96s formats as "3.0".
                df = new DecimalFormat("##0");
            } else {
                df = new DecimalFormat("##0.0");
            }

            String b = df.format(duration);
            float d;

            try {
                // DecimalFormat uses the default locale. If that locale writes a comma as the
                // decimal separator, parseFloat throws and d falls back to 0.
                d = Float.parseFloat(b);
            } catch (NumberFormatException e) {
                d = 0f;
                e.printStackTrace();
                LogManager.getInstance().onFieldChanged(VideoThumbnailListView.class, "VideoThumbnailListView", ThrowableUtils.getStackTraceString(e));
            }

            // minClickTime / 1000 is integer division. With the default 3000 ms, a parsed 3.0
            // shows as "3s" rather than "3.0s".
            if (d == minClickTime / 1000) {
                //等于最短时长时显示为整数秒
                b = String.valueOf(minClickTime / 1000);
            }
            durationText.setText(b + "s");
        }

        // If the scrolled window runs past the end, it slides back to end at videoDuration and
        // keeps its width. For example, 6000–21000 in a 20000 ms video becomes 5000–20000.
        if (selection[1] > videoDuration) {
            selection[1] = videoDuration;
            selection[0] = videoDuration - (long) (duration * 1000);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selection[0], selection[1]);
        }
    }

    /**
     * Puts the borders, masks and handles back at the full-range positions after new video info
     * arrives. It does nothing before buildViews has run. scrollOffset is kept, so later
     * selections still include the current scroll.
     */
    public void updateLayout() {

        if (topBorder == null || bottomBorder == null || leftHandle == null || rightHandle == null) {
            return;
        }

        //全屏选择时需要设置一个遮罩
        if (style == 0) {
            LayoutParams lpv2 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv2.gravity = Gravity.CENTER_VERTICAL;
            lpv2.leftMargin = edgePadding + handleMargin;
            lpv2.rightMargin = edgePadding + handleMargin;
            mask.setLayoutParams(lpv2);

            LayoutParams lpv3 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv3.gravity = Gravity.CENTER_VERTICAL;
            durationText.setLayoutParams(lpv3);
        } else if (style == 1) {
            leftMask.setBackgroundColor(Color.parseColor("#b1000000"));
            LayoutParams lpv2 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            lpv2.width = edgePadding + handleMargin;
            // The masks are added again only if they have no parent, so repeated calls never add
            // them twice.
            if (leftMask.getParent() != null) {
                leftMask.setLayoutParams(lpv2);
            } else {
                addView(leftMask, lpv2);
            }

            LayoutParams lpv3 = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
            lpv3.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lpv3.width = edgePadding + handleMargin;
            if (rightMask.getParent() != null) {
                rightMask.setLayoutParams(lpv3);
            } else {
                addView(rightMask, lpv3);
            }
        }

        LayoutParams lpv3 = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        lpv3.topMargin = 20;
        lpv3.leftMargin = edgePadding + handleMargin;
        lpv3.rightMargin = edgePadding + handleMargin;
        lpv3.gravity = Gravity.TOP;
        topBorder.setLayoutParams(lpv3);

        LayoutParams lpv4 = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        lpv4.leftMargin = edgePadding + handleMargin;
        lpv4.rightMargin = edgePadding + handleMargin;
        lpv4.bottomMargin = 20;
        lpv4.gravity = Gravity.BOTTOM;
        bottomBorder.setLayoutParams(lpv4);

        // Unlike buildViews, the handles here are handleMargin wider. The left edges are
        // unchanged, so getSelection still maps the resting handles to 0 and contentWidth.
        LayoutParams lpH1 = new LayoutParams(edgePadding + handleMargin + 20, thumbHeight + 20 + 20);
        lpH1.leftMargin = handleMargin;
        lpH1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        leftHandle.setLayoutParams(lpH1);

        LayoutParams lpH2 = new LayoutParams(edgePadding + handleMargin + 20, thumbHeight + 20 + 20);
        lpH2.leftMargin = viewWidth - (edgePadding + handleMargin + 20);
        lpH2.rightMargin = handleMargin;
        lpH2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        rightHandle.setLayoutParams(lpH2);


        // setLayoutParams already schedules a layout. These calls ask for it explicitly on every
        // view that was touched.
        if (style == 0) {
            mask.requestLayout();
            durationText.requestLayout();
        } else if (style == 1) {
            leftMask.requestLayout();
            rightMask.requestLayout();
        }
        topBorder.requestLayout();
        bottomBorder.requestLayout();
        leftHandle.requestLayout();
        rightHandle.requestLayout();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        removeOnLayoutChangeListener(this);
        buildViews();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (leftHandle == v || rightHandle == v) {
            if (0 == action) { //ACTION_DOWN
                setSelectMode(leftHandle == v ? 1 : 2);
                touchStartX = (int) event.getRawX();
            } else if (2 == action) { //ACTION_MOVE

                //处理拖动事件
                int offsetPositonX = (int) event.getRawX() - touchStartX;

                // The delta is an int, so only a move of zero pixels is skipped here.
                if (Math.abs(offsetPositonX) < 1) {
                    //防止误差太小导致抖动
                    touchStartX = (int) event.getRawX();
                    return true;
                }

                if (selectMode == 1) {
                    //左侧
                    int newLeft = ((LayoutParams) leftHandle.getLayoutParams()).leftMargin + offsetPositonX;
                    int rightLeft = ((LayoutParams) rightHandle.getLayoutParams()).leftMargin;
                    // This is the pixel gap between the inner edges: the right handle's at
                    // rightLeft + 20 and the left handle's at newLeft + edgePadding. Example:
                    // rightLeft 355 and edgePadding 30 put the right edge at 375. Dragging to
                    // newLeft 300 leaves a gap of 45, below minSelection 60, so newLeft becomes
                    // 285.
                    int deltaWidth = rightLeft + 20 - (edgePadding + newLeft);
                    if (deltaWidth < minSelection) {
                        //不能小于最小选择距离
                        newLeft = rightLeft + 20 - edgePadding - minSelection;
                    }

                    // This clamp runs last, so keeping the handle inside the start edge wins over
                    // the minimum-gap rule.
                    if (newLeft < handleMargin) {
                        //不能低于最小的左margin
                        newLeft = handleMargin;
                    }

                    LayoutParams lp = (LayoutParams) leftHandle.getLayoutParams();
                    lp.leftMargin = newLeft;
                    leftHandle.setLayoutParams(lp);

                    LayoutParams lpv3 = (LayoutParams) topBorder.getLayoutParams();
                    // The borders and the style 0 mask start at the handle's inner edge. The label
                    // is aligned to the handle's outer margin instead.
                    lpv3.leftMargin = edgePadding + newLeft;
                    topBorder.setLayoutParams(lpv3);

                    LayoutParams lpv4 = (LayoutParams) bottomBorder.getLayoutParams();
                    lpv4.leftMargin = edgePadding + newLeft;
                    bottomBorder.setLayoutParams(lpv4);

                    //全屏选择需要处理多一个
                    if (style == 0) {
                        LayoutParams lpv2 = (LayoutParams) mask.getLayoutParams();
                        lpv2.leftMargin = edgePadding + newLeft;
                        mask.setLayoutParams(lpv2);

                        LayoutParams lpDur = (LayoutParams) durationText.getLayoutParams();
                        lpDur.leftMargin = newLeft;
                        durationText.setLayoutParams(lpDur);
                    } else if (style == 1) {
                        LayoutParams lpv2 = (LayoutParams) leftMask.getLayoutParams();
                        // The left mask ends exactly at the left handle's inner edge.
                        lpv2.width = newLeft+edgePadding;
                        leftMask.setLayoutParams(lpv2);
                    }
                    updateSelection(false);
                } else {
                    //右侧水平线
                    //更新布局
                    Logger.debug("VideoThumbnailListView", "move right line offsetPositonX=" + offsetPositonX);
                    int originalHandleLeft = ((LayoutParams) rightHandle.getLayoutParams()).leftMargin;
                    int originalHandleRight = ((LayoutParams) rightHandle.getLayoutParams()).rightMargin;
                    // The candidate new left margin, kept as a float so it can be compared with
                    // the clamps below.
                    float newLeftPadding = originalHandleLeft + offsetPositonX;

                    //不能小于最小选择距离
                    int originalLeftHandleLeft = ((LayoutParams) leftHandle.getLayoutParams()).leftMargin;
                    // This keeps the right inner edge (newLeftPadding + 20) at least minSelection
                    // past the left inner edge.
                    if (originalLeftHandleLeft + edgePadding + minSelection > newLeftPadding + 20) {
                        newLeftPadding = originalLeftHandleLeft + edgePadding + minSelection - 20;
                        Logger.warn("VideoThumbnailListView", "check 1 newLeftPadding=" + newLeftPadding);
                    }
                    // The upper bound is the handle's initial position. Because this check runs
                    // second, it wins when both clamps apply.
                    if (newLeftPadding > viewWidth - edgePadding - handleMargin - 20) {
                        //不能高于最大宽度
                        newLeftPadding = viewWidth - edgePadding - handleMargin - 20;
                        Logger.warn("VideoThumbnailListView", "check 2 newLeftPadding=" + newLeftPadding);
                    }

                    // The left and right margins keep a constant sum, so the right margin shrinks
                    // by as much as the left margin grows. This lets the borders and masks use it
                    // as the distance from the view's right edge.
                    float newRightPadding = originalHandleLeft + originalHandleRight - newLeftPadding;

                    Logger.debug("VideoThumbnailListView", "move right newLeftPadding=" + newLeftPadding);
                    LayoutParams lp = (LayoutParams) rightHandle.getLayoutParams();
                    lp.leftMargin = (int) newLeftPadding;
                    lp.rightMargin = (int) newRightPadding;
                    rightHandle.setLayoutParams(lp);

                    LayoutParams lpv3 = (LayoutParams) topBorder.getLayoutParams();
                    lpv3.rightMargin = (int) (edgePadding + newRightPadding);
                    topBorder.setLayoutParams(lpv3);

                    LayoutParams lpv4 = (LayoutParams) bottomBorder.getLayoutParams();
                    lpv4.rightMargin = (int) (edgePadding + newRightPadding);
                    bottomBorder.setLayoutParams(lpv4);

                    //全屏选择需要处理多一个
                    if (style == 0) {
                        LayoutParams lpv2 = (LayoutParams) mask.getLayoutParams();
                        lpv2.rightMargin = (int) (edgePadding + newRightPadding);
                        mask.setLayoutParams(lpv2);

                        LayoutParams lpDur = (LayoutParams) durationText.getLayoutParams();
                        lpDur.rightMargin = (int) newRightPadding;
                        durationText.setLayoutParams(lpDur);
                    } else if (style == 1) {
                        LayoutParams lpv2 = (LayoutParams) rightMask.getLayoutParams();
                        lpv2.width = (int) (edgePadding + newRightPadding);
                        rightMask.setLayoutParams(lpv2);
                    }
                    updateSelection(false);
                }
                touchStartX = (int) event.getRawX();
            } else if (1 == action) { //ACTION_UP
                // On release, the final selection is reported first, and then onSelectionFinished
                // signals that the drag has ended.
                setSelectMode(0);
                touchStartX = 0;
                updateSelection(true);
                if (selectionListener != null) {
                    selectionListener.onSelectionFinished();
                }
            }
            return true;
        }
        return false;
    }

    public void setMinClickTime(int millSec) {
        this.minClickTime = millSec;
        // Once the pixel scale is known, minSelection is derived from it directly; before that it
        // is scaled relative to the 3000 ms default. updateAdapter recomputes it from minClickTime
        // in any case.
        if (secondsPerPixel > 0) {
            // At 50 ms per pixel, 3000 ms gives a 60px gap.
            minSelection = (int) (minClickTime / secondsPerPixel);
        } else {
            minSelection = (int) (minClickTime * minSelection * 1.0f / 3000);//按照比例算出新的值
        }
    }

    /**
     * The duration is in milliseconds. Before the first layout, both calls return early and
     * buildViews later runs updateAdapter. After layout, the thumbnail source is replaced and the
     * handles return to the full range.
     */
    public void setVideoInfo(String path, long videoDuration) {
        this.videoPath = path;
        this.videoDuration = videoDuration;
        updateAdapter();
        updateLayout();
    }

}
