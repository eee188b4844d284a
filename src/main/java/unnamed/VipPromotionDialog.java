/*
 * Popup window that shows a VIP promotion layout with a close button. createContentView inflates
 * the layout, and initViews reads the close image from contentView and makes a click dismiss the
 * popup.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class VipPromotionDialog extends BasePopupWindow {

    @NotNull
    @Override
    public View createContentView() {
        // Inflated with a null parent, so the view's layout parameters come from the popup rather
        // than a container.
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes4.ng_promotion_vip_setting_view, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    private ImageView closeImageView;

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) this.contentView.findViewById(ViewIds8.ng_iv_promotion_vip_close);
        this.closeImageView = imageView;
        // If the close view is missing from the layout, this throws an
        // UninitializedPropertyAccessException naming closeImageView, so the assignment below it
        // never takes effect.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeImageView");
            imageView = null;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipPromotionDialog.onCloseClick(VipPromotionDialog.this, view);
            }
        });
    }

    private static final void onCloseClick(VipPromotionDialog vipPromotionDialog, View view) {
        vipPromotionDialog.dismiss();
    }

    /**
     * Width and height go to the base popup unchanged; a null context is rejected after the super
     * call.
     */
    public VipPromotionDialog(@NotNull Context context, int width, int height) {
        super(context, width, height);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
