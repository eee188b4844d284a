/*
 * Dialog listing services that are expiring, built entirely in the constructor from a
 * HomePageRemindServiceTO. The constructor inflates the layout, fills title, column header and
 * HTML content, optionally turns the link text inside the content into a clickable span, then
 * fills a height-capped list through a MultiTypeAdapter. ServiceRemindAdapter renders each
 * ServiceRemindTO row, showing either its status text or its end date depending on the remind type
 * passed down from the dialog. The action view and a link click both close the dialog through
 * dismiss.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.LinkTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceRemindTO;
import com.sankuai.ngboss.ui.divider.DividerHelper;
import com.sankuai.ngboss.ui.recyclerview.MaxHeightRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import me.drakeet.multitype.MultiTypeAdapter;

public final class RemindServiceDialog extends TrackingDialog {

    @NotNull
    private final HomePageRemindServiceTO remindService;
    /**
     * Compared with ExpireRemindType.ITEM_EXPIRE_REMIND's code to choose both the column header
     * and what each row shows.
     */
    private final int remindType;
    @NotNull
    private RemindDialogBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter;

    public RemindServiceDialog(@NotNull Context context, @NotNull HomePageRemindServiceTO data, int type, @Nullable EcoChannel channel) {
        super(context, 0, channel);
        this.remindService = data;
        this.remindType = type;
        // Inflated without a parent; the root is handed to setContentView at the end of the
        // constructor.
        RemindDialogBinding inflate = RemindDialogBinding.inflate(LayoutInflater.from(context), null, false);
        this.binding = inflate;
        this.adapter = new MultiTypeAdapter();
        // Each row binder gets the same type so rows match the header chosen below.
        this.adapter.register(ServiceRemindTO.class, new ServiceRemindAdapter(type));
        TextView textView = this.binding.titleText;
        String title = data.getTitle();
        // A missing title falls back to a fixed default text.
        if (title == null) {
            title = "商品到期提醒";
        }
        textView.setText(title);
        this.binding.timeHeaderText.setText(type == ExpireRemindType.ITEM_EXPIRE_REMIND.getCode() ? "到期状态" : "到期时间");
        TextView contentView = this.binding.contentText;
        String content = data.getContent();
        // Null content becomes an empty string so Html.fromHtml always gets a string.
        if (content == null) {
            content = "";
        }
        contentView.setText(Html.fromHtml(content));
        LinkTO link = data.getLink();
        // Must run after the content text is set, because bindLink reads that text back to place
        // its span.
        if (link != null) {
            bindLink(link);
        }
        MaxHeightRecyclerView maxHeightRecyclerView = this.binding.serviceList;
        maxHeightRecyclerView.setAdapter(this.adapter);
        // The list grows with its items up to this height, then scrolls.
        maxHeightRecyclerView.setMaxHeight(ResourceUtils.getDimenPx(R.dimen.ng_px320));
        DividerItemDecoration decoration = DividerHelper.createInsetDivider(context, 0, 0);
        maxHeightRecyclerView.addItemDecoration(decoration);
        maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<ServiceRemindTO> serviceRemindList = data.getServiceRemindList();
        // A null list is shown as an empty list rather than failing in setItems.
        if (serviceRemindList == null) {
            serviceRemindList = CollectionUtils5.emptyList();
        }
        this.adapter.setItems(serviceRemindList);
        this.adapter.notifyDataSetChanged();
        // The close callback dismisses this dialog through onClose.
        this.binding.actionView.bind(data, () -> onClose(this));
        // -1 in both dimensions is MATCH_PARENT, so the content fills the dialog window.
        setContentView(this.binding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
    }

    public static final class ServiceRemindAdapter extends ItemViewBinder<ServiceRemindTO, ServiceRemindAdapter.ServiceRemindViewHolder> {
        @NotNull
        private final SimpleDateFormat dateFormat;
        private final int type;

        public static final class ServiceRemindViewHolder extends RecyclerView.ViewHolder {
            @NotNull
            private final BaseDataBinding binding;

            public ServiceRemindViewHolder(@NotNull BaseDataBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
            }

            @NotNull
            public final BaseDataBinding getBinding() {
                return this.binding;
            }
        }

        public ServiceRemindAdapter(int type) {
            this.type = type;
            this.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        }

        @Override
        @NotNull
        protected ServiceRemindViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
            BaseDataBinding inflate = BaseDataBinding.inflate(inflater, parent, false);
            return new ServiceRemindViewHolder(inflate);
        }

        @Override
        protected void onBindViewHolder(@NotNull ServiceRemindViewHolder holder, @NotNull ServiceRemindTO item) {
            holder.getBinding().setServiceRemind(item);
            // Runs the layout's bindings now, before expireText is set by hand below.
            holder.getBinding().executePendingBindings();
            // Item expiry reminders show the status, all others the end date
            if (this.type == ExpireRemindType.ITEM_EXPIRE_REMIND.getCode()) {
                holder.getBinding().expireText.setText(item.getServiceStatusDesc());
            } else {
                // A missing end time becomes 0, which formats as the epoch date rather than
                // failing.
                Long timeMill = item.getEndTimeMS();
                long endTime = 0;
                if (timeMill != null) {
                    endTime = timeMill.longValue();
                }
                SimpleDateFormat simpleDateFormat = this.dateFormat;
                TextView textView = holder.getBinding().expireText;
                textView.setText(simpleDateFormat.format(new Date(endTime)));
            }
            // areEqual handles a null status; only an exact match with the expired text turns the
            // date red, other rows use a translucent black (alpha 0xA6).
            holder.getBinding().expireText.setTextColor(Intrinsics.areEqual("已到期", item.getServiceStatusDesc()) ? Color.parseColor("#F5222D") : Color.parseColor("#A6000000"));
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback expected by the action view.
     */
    private static Unit onClose(RemindServiceDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Finds the link text in the content, e.g. link "here" in "Renew now here" gives start 10, and
     * makes characters 10 to 14 clickable. If the link text is null or not found, the content
     * stays as plain text.
     */
    private void bindLink(LinkTO link) {
        int start;
        SpannableString text = new SpannableString(this.binding.contentText.getText());
        if (link.getText() != null) {
            start = StringUtils6.indexOf(text, link.getText(), 0, false, 6, null);
        } else {
            start = -1;
        }
        if (start == -1) {
            return;
        }
        int isEmpty = 1;
        // Looks only at color spans on the first character of the link, which may come from the
        // HTML.
        ForegroundColorSpan[] spans = (ForegroundColorSpan[]) text.getSpans(start, start + 1, ForegroundColorSpan.class);
        Intrinsics.checkNotNull(spans);
        if (spans.length != 0) {
            isEmpty = 0;
        }
        // Keep the color already applied to the link text, else use the text color
        final int color = (isEmpty ^ 1) != 0 ? spans[0].getForegroundColor() : this.binding.contentText.getCurrentTextColor();
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                RemindServiceDialog remindServiceDialog = RemindServiceDialog.this;
                // Without an activity the click does nothing and the dialog stays open.
                Activity activity = remindServiceDialog.getActivity();
                if (activity != null) {
                    WebNavigator2.openResolvedUrl(activity, link.getUrl());
                    remindServiceDialog.dismiss();
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                // Keeps the chosen color and drops the default link underline.
                ds.setUnderlineText(false);
            }
        };
        String linkText = link.getText();
        // Cannot be null here, because a null link text already returned with start -1.
        Integer length = linkText != null ? Integer.valueOf(linkText.length()) : null;
        Intrinsics.checkNotNull(length);
        text.setSpan(click, start, start + length.intValue(), 33);
        TextView textView = this.binding.contentText;
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ColorCompat.getColor(textView.getContext(), R.color.transparent));
        // Replaces the content with the spannable copy that now carries the click span.
        textView.setText(text);
    }
}
