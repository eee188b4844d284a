/*
 * Data-binding class for the landscape video layout. It holds final references to that layout's
 * views, among them a video view, a TimeLine and a nested DishSelectionBinding, and creates
 * instances by inflating the layout. inflate passes the default binding component to
 * inflateWithComponent, which inflates LayoutRes4.ng_video_view_layout_landscape through
 * ViewDataBinding.inflateInternal. Because the class is abstract, the object returned is a
 * concrete subclass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;
import com.sankuai.ngboss.mainfeature.patrol.TimeLine;

public abstract class VideoViewLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView currentTimeView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final RelativeLayout controlsLayout;
    /**
     * Nested DishSelectionBinding for an included layout; its views are reached through this
     * object, not as fields of this class.
     */
    @NonNull
    public final DishSelectionBinding includedBinding;
    @NonNull
    public final ImageView fullscreenButton;
    @NonNull
    public final TimeLine timeLine;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView totalTimeView;
    @NonNull
    public final RiverRunVideoView videoView;

    /**
     * Arguments are positional, and their order differs from the field order: currentTimeView
     * comes first and closeButton second. A caller must match this exact signature, or views of
     * the same type, such as two ImageViews, land in the wrong fields without any compile error.
     * localFieldCount goes to ViewDataBinding together with the binding component and the root
     * view.
     */
    protected VideoViewLandscapeBinding(Object bindingComponent, View root, int localFieldCount, TextView currentTimeView, ImageView closeButton, TextView durationView, ImageView coverImage, ImageView fullscreenButton, ImageView playButton, RelativeLayout controlsLayout, ImageView thumbnailImage, RiverRunVideoView videoView, TextView statusView, TextView titleView, RelativeLayout progressLayout, TextView totalTimeView, DishSelectionBinding includedBinding, TimeLine timeLine, LinearLayout rootContainer) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.currentTimeView = currentTimeView;
        this.durationView = durationView;
        this.controlsLayout = controlsLayout;
        this.includedBinding = includedBinding;
        this.fullscreenButton = fullscreenButton;
        this.timeLine = timeLine;
        this.progressLayout = progressLayout;
        this.rootContainer = rootContainer;
        this.playButton = playButton;
        this.statusView = statusView;
        this.thumbnailImage = thumbnailImage;
        this.titleView = titleView;
        this.totalTimeView = totalTimeView;
        this.videoView = videoView;
    }

    /**
     * When attachToRoot is true, LayoutInflater adds the inflated view to root; when false, root
     * only supplies layout parameters, and the caller attaches the view later.
     */
    @NonNull
    @Deprecated
    public static VideoViewLandscapeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_video_view_layout_landscape, root, attachToRoot, component);
    }

    /**
     * Convenience form that passes DataBindingUtil.getDefaultComponent() as the binding component.
     */
    @NonNull
    public static VideoViewLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return VideoViewLandscapeBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
