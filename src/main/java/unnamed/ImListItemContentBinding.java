package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.ui.view.RoundImageView;

/**
 * Binding for ng_im_list_item_content: the views and variables that NgImItemBinding fills.
 */
public abstract class ImListItemContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView root;

    @NonNull
    public final TextView ngImContent;

    @NonNull
    public final RelativeLayout view0;

    @NonNull
    public final FrameLayout ngImItemAvatar;

    @NonNull
    public final TextView ngImTime;

    @NonNull
    public final TextView ngImTitle;

    @NonNull
    public final RoundImageView ngSingleChatAvatar;

    @NonNull
    public final RoundImageView ngThreeLeftAvatar;

    @NonNull
    public final RoundImageView ngThreeRightAvatar;

    @NonNull
    public final RoundImageView ngThreeTopAvatar;

    protected ImListItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView root, TextView ngImContent, RelativeLayout view0, FrameLayout ngImItemAvatar, TextView ngImTime, TextView ngImTitle, RoundImageView ngSingleChatAvatar, RoundImageView ngThreeLeftAvatar, RoundImageView ngThreeRightAvatar, RoundImageView ngThreeTopAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ngImContent = ngImContent;
        this.view0 = view0;
        this.ngImItemAvatar = ngImItemAvatar;
        this.ngImTime = ngImTime;
        this.ngImTitle = ngImTitle;
        this.ngSingleChatAvatar = ngSingleChatAvatar;
        this.ngThreeLeftAvatar = ngThreeLeftAvatar;
        this.ngThreeRightAvatar = ngThreeRightAvatar;
        this.ngThreeTopAvatar = ngThreeTopAvatar;
    }
}
