/*
 * Shows a reminder dialog built from a HomePageRemindServiceTO: a title with a fixed fallback,
 * HTML content, an optional image loaded with Glide from the first link's URL, and an auto-renew
 * button bound to the same data. All of this is set up in the constructor, before the inflated
 * root becomes full-size content. Tapping the image opens NgImagePreviewActivity with its URL, and
 * the button's callback dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.sankuai.ngboss.mainfeature.base.NgImagePreviewActivity;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.LinkTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemindImageDialog extends TrackingDialog {
    @NotNull
    private AutoRenewImgDialogBinding binding;

    /**
     * Default-argument constructor: when the bit with value 4 is set in defaultMask, channel is
     * replaced by null. For example, mask 4 passes null and mask 0 passes channel unchanged.
     */
    public RemindImageDialog(Context context, HomePageRemindServiceTO data, EcoChannel channel, int defaultMask, DefaultConstructorMarker marker) {
        this(context, data, (defaultMask & 4) != 0 ? null : channel);
    }

    public RemindImageDialog(@NotNull Context context, @NotNull HomePageRemindServiceTO data, @Nullable EcoChannel channel) {
        super(context, 0, channel);
        AutoRenewImgDialogBinding binding = AutoRenewImgDialogBinding.inflate(LayoutInflater.from(context), (ViewGroup) null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        TextView textView = this.binding.titleView;
        String title = data.getTitle();
        // A null title falls back to the built-in text; an empty title is shown as it is.
        if (title == null) {
            title = "自动续费开通即享特惠权益";
        }
        textView.setText(title);
        String content = data.getContent();
        // Null content becomes an empty string before HTML parsing.
        this.binding.contentView.setText((CharSequence) Html.fromHtml(content == null ? "" : content));
        List<LinkTO> linkTOS = data.getLinks();
        if (linkTOS != null) {
            // Only the first link is used. A null list, an empty list, a null link or a null URL
            // leaves the image unloaded.
            LinkTO linkTO = (LinkTO) CollectionUtils5.firstOrNull(linkTOS);
            if (linkTO != null) {
                String url = linkTO.getUrl();
                if (url != null) {
                    Activity hostActivity = getActivity();
                    Intrinsics.checkNotNullExpressionValue(hostActivity, "getActivity(...)");
                    RequestManager activityScope = ActivityScopeKt.getActivityScope(hostActivity);
                    // If the activity has no RequestManager, the image is skipped without any
                    // error.
                    if (activityScope != null) {
                        DrawableTypeRequest<String> load = activityScope.load(url);
                        if (load != null) {
                            DrawableRequestBuilder<String> request = load.listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(@Nullable Exception exception, @Nullable String model, @Nullable Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide, and the
                                    // image then gets no click listener.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@Nullable GlideDrawable resource, @Nullable String model, @Nullable Target<GlideDrawable> target, boolean isFromMemory, boolean isFirstResource) {
                                    // The click listener is attached only once the image is ready,
                                    // so only a loaded image opens the preview.
                                    RemindImageDialog.this.binding.imageView.setOnClickListener(view -> onImageClick(RemindImageDialog.this, url, view));
                                    return false;
                                }
                            });
                            if (request != null) {
                                request.into(this.binding.imageView);
                            }
                        }
                    }
                }
            }
        }
        // The button gets a callback that dismisses this dialog; Unit is returned to satisfy the
        // Kotlin function type.
        this.binding.autoRenewButton.bind(data, () -> {
            return dismissDialog(RemindImageDialog.this);
        });
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        setContentView(this.binding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
    }

    private static void onImageClick(RemindImageDialog dialog, String url, View view) {
        dialog.openImagePreview(url);
    }

    private static Unit dismissDialog(RemindImageDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private void openImagePreview(String url) {
        // The URL travels in the imageUrl extra, and the activity is started from the dialog's
        // context.
        Intent intent = new Intent(getContext(), NgImagePreviewActivity.class);
        intent.putExtra("imageUrl", url);
        getContext().startActivity(intent);
    }
}
