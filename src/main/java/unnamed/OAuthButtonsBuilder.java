/*
 * Fills a LinearLayout with one icon button per login option. The constructor copies the item list
 * and takes its context from the container. build then clears the container and adds an ImageView
 * for each item; all of them share one set of layout params whose side margins depend on the item
 * count. A click hands the icon's item to the registered listener, which is read at click time, so
 * setOnItemClickListener may be called before or after build.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OAuthButtonsBuilder {

    private LinearLayout container;
    /**
     * Private copy of the caller's list, never null after construction; later changes to the
     * caller's list do not affect the buttons.
     */
    private List<OAuthItem> oAuthItems;
    private OnOAuthItemClickListener itemClickListener;

    public interface OnOAuthItemClickListener {
        void onItemClick(OAuthItem oAuthItem);
    }

    public OAuthButtonsBuilder(List<OAuthItem> items, LinearLayout container) {
        if (items != null) {
            this.oAuthItems = new ArrayList<>(items);
        } else {
            this.oAuthItems = new ArrayList<>();
        }
        this.container = container;
        // Must run after container is assigned, since the context is read from it.
        initContext();
    }

    /**
     * Container's context; it is used for the icons, the label strings and the size and margin
     * values passed to Utils.g.
     */
    private Context context;

    /**
     * Returns the content description for an icon. Known type strings map to their own label, and
     * a null item or an unknown type gets the generic login label; the result is null only when
     * there is no context.
     */
    private String getLoginTypeLabel(OAuthItem item) {
        if (context == null) {
            return null;
        }
        if (item == null) {
            return context.getString(Strings.passport_login_type_login);
        }
        switch (item.type) {
            case "weixin":
                return context.getString(Strings.passport_login_type_wechat);
            case "verification_code/password":
                return context.getString(Strings.passport_login_type_phone);
            case "tencent":
                return context.getString(Strings.passport_login_type_qq);
            case "password_free":
                return context.getString(Strings.passport_login_type_operator);
            default:
                return context.getString(Strings.passport_login_type_login);
        }
    }

    private void onItemClicked(OAuthItem item, View view) {
        // Clicks that arrive before a listener is set, or after it is set to null, are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    private void rebuildButtons() {
        // Clearing first lets build be called again without duplicating icons.
        container.removeAllViews();
        if (oAuthItems == null) {
            return;
        }
        // The count chooses the side margins: 2 items get 25 on each side, 3 get 12.5, 4 get 11
        // and 5 get 7.5, each passed through Utils.g. Any other count, such as 0, 1 or 6 and more,
        // leaves the margins at zero.
        int factor = oAuthItems.size();
        // Every icon is square, with 43 passed through Utils.g for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Utils.g(getContext(), 43), Utils.g(getContext(), 43));
        switch (factor) {
            case 2:
                layoutParams.setMargins(Utils.g(getContext(), 25), 0, Utils.g(getContext(), 25), 0);
                break;
            case 3:
                layoutParams.setMargins(Utils.g(getContext(), 12.5f), 0, Utils.g(getContext(), 12.5f), 0);
                break;
            case 4:
                layoutParams.setMargins(Utils.g(getContext(), 11), 0, Utils.g(getContext(), 11), 0);
                break;
            case 5:
                layoutParams.setMargins(Utils.g(getContext(), 7.5f), 0, Utils.g(getContext(), 7.5f), 0);
                break;
        }
        // The list is wrapped read-only, so the loop cannot change it.
        addItemViews(container, Collections.unmodifiableList(oAuthItems), layoutParams);
    }

    private void addItemViews(LinearLayout container, List<OAuthItem> rows, LinearLayout.LayoutParams layoutParams) {
        for (int i = 0; i < rows.size(); i++) {
            View itemView = createItemView(rows.get(i));
            // The same LayoutParams instance goes to every icon, so all icons share one size and
            // margin setting.
            container.addView(itemView, layoutParams);
        }
    }

    /**
     * Builds one icon for an item. A null item gives a bare ImageView with no image, click
     * handler, tag or description.
     */
    public View createItemView(OAuthItem item) {
        ImageView iconView = new ImageView(getContext());
        if (item != null) {
            try {
                Drawable drawable;
                // For password_free the icon depends on the operator type that LoginEnvironment
                // reports: "0" picks telephoneRes, "1" picks mobileRes and any other value picks
                // unicomRes.
                if (TextUtils.equals(item.type, "password_free")) {
                    String operatorName = LoginEnvironment.getInstance().getOperatorInfo().getOperatorType();
                    if (TextUtils.equals(operatorName, "0")) {
                        drawable = ColorCompat.getDrawable(getContext(), item.telephoneRes);
                    } else if (TextUtils.equals(operatorName, "1")) {
                        drawable = ColorCompat.getDrawable(getContext(), item.mobileRes);
                    } else {
                        drawable = ColorCompat.getDrawable(getContext(), item.unicomRes);
                    }
                } else {
                    drawable = ColorCompat.getDrawable(getContext(), item.imageRes);
                }
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iconView.setImageDrawable(drawable);
            } catch (Resources.NotFoundException e) {
                ErrorLogger3.logError(e);
            }
            iconView.setOnClickListener(view -> onItemClicked(item, view));
            // The tag carries the item's type string, so code holding the view can tell which
            // login type it stands for.
            iconView.setTag(item.type);
            iconView.setContentDescription(getLoginTypeLabel(item));
        }
        return iconView;
    }

    private Context getContext() {
        return context;
    }

    private void initContext() {
        context = container.getContext();
    }

    @MainThread
    public OAuthButtonsBuilder build() {
        rebuildButtons();
        return this;
    }

    public OAuthButtonsBuilder setOnItemClickListener(OnOAuthItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
