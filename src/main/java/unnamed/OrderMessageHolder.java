/*
 * Inflates the order-message chat row and keeps its root view and four text views for later
 * access. Call inflate2 first: it fills every field through the setters and tags the root with
 * this holder, so code holding only the view can get the holder back through getTag. Until then
 * each getter throws Kotlin's uninitialized-property exception instead of returning null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class OrderMessageHolder {

    public View rootView;
    public TextView orderGoodsView;
    public TextView orderNumView;
    public TextView orderStatusView;
    public TextView orderUserView;

    @NotNull
    public final View inflate2(@Nullable Context context, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the view gets layout params from viewGroup but is not added to
        // it; the caller has to add the returned view itself.
        setRootView(LayoutInflater.from(context).inflate(LayoutRes4.ng_im_chat_order_msg, viewGroup,false));
        setOrderNumView((TextView) getRootView().findViewById(ViewIds8.tv_order_num));
        setOrderStatusView((TextView) getRootView().findViewById(ViewIds8.tv_order_status));
        setOrderUserView((TextView) getRootView().findViewById(ViewIds8.tv_order_user));
        setOrderGoodsView((TextView) getRootView().findViewById(ViewIds8.tv_order_goods));
        // The tag lets a root view passed around elsewhere lead back to this holder and its
        // TextView references.
        getRootView().setTag(this);
        return getRootView();
    }

    @NotNull
    public final View getRootView() {
        // Reads the field once into a local so the null check and the return see the same value.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }

        return view;
    }

    @NotNull
    public final TextView getOrderGoodsView() {
        TextView textView = this.orderGoodsView;
        if (textView == null) {
            // The property name in this message differs from the field name, so search for both
            // when tracing this error.
            Intrinsics.throwUninitializedPropertyAccessException("tvOrderGoods");
        }

        return textView;
    }

    @NotNull
    public final TextView getOrderNumView() {
        TextView textView = this.orderNumView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvOrderNum");
        }

        return textView;
    }

    @NotNull
    public final TextView getOrderStatusView() {
        TextView textView = this.orderStatusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvOrderStatusDesc");
        }

        return textView;
    }

    @NotNull
    public final TextView getOrderUserView() {
        TextView textView = this.orderUserView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvOrderUserInfo");
        }

        return textView;
    }

    public final void setRootView(@NotNull View rootView) {
        // Null is rejected with an exception, so a field set here can be replaced but never
        // cleared through its setter.
        Intrinsics.checkNotNullParameter(rootView, "<set-?>");
        this.rootView = rootView;
    }

    public final void setOrderGoodsView(@NotNull TextView orderGoodsView) {
        Intrinsics.checkNotNullParameter(orderGoodsView, "<set-?>");
        this.orderGoodsView = orderGoodsView;
    }

    public final void setOrderNumView(@NotNull TextView orderNumView) {
        Intrinsics.checkNotNullParameter(orderNumView, "<set-?>");
        this.orderNumView = orderNumView;
    }

    public final void setOrderStatusView(@NotNull TextView orderStatusView) {
        Intrinsics.checkNotNullParameter(orderStatusView, "<set-?>");
        this.orderStatusView = orderStatusView;
    }

    public final void setOrderUserView(@NotNull TextView orderUserView) {
        Intrinsics.checkNotNullParameter(orderUserView, "<set-?>");
        this.orderUserView = orderUserView;
    }
}
