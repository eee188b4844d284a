/*
 * Declares a data-binding class for a portrait video layout that holds a final reference to each
 * of its views, among them a RiverRunVideoView, a TimeLine and a nested DishSelectionBinding. The
 * constructor stores each view it is given. inflate passes the default binding component to the
 * static inflateInternal, which inflates the portrait layout and casts the result.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;
import com.sankuai.ngboss.mainfeature.patrol.TimeLine;

public abstract class VideoViewLayoutPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final RiverRunVideoView videoView;

  @NonNull
  public final TextView timeText;

  /**
   * Holds a binding object rather than a view, so the views it wraps are reached through it.
   */
  @NonNull
  public final DishSelectionBinding overlayView;

  @NonNull
  public final TimeLine timeLine;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Parameters arrive in the same order as the fields they fill, and each is stored unchanged. The
   * base constructor receives the component, root view and local field count.
   */
  protected VideoViewLayoutPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, ImageView playIcon, ImageView muteIcon,
      ImageView fullscreenIcon, RelativeLayout controlBar, ImageView loadingImage,
      FrameLayout videoContainer, RiverRunVideoView videoView, TextView timeText,
      DishSelectionBinding overlayView, TimeLine timeLine, LinearLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.muteIcon = muteIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.controlBar = controlBar;
    this.loadingImage = loadingImage;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.timeText = timeText;
    this.overlayView = overlayView;
    this.timeLine = timeLine;
    this.infoLayout = infoLayout;
  }

  @NonNull
  public static VideoViewLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoViewLayoutPortraitBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Qualified with ViewDataBinding so the library's five-argument helper is called; its result
    // is cast to this binding type.
    return (VideoViewLayoutPortraitBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_video_view_layout_portrait, root, attachToRoot, component);
  }

}
