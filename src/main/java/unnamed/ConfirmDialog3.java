/*
 * Shows a confirm dialog whose texts, callbacks and link handler all come from a
 * ConfirmDialogBuilder. build() creates the dialog and stores the builder in mBuilder, and
 * onCreate then reads it to fill the title, message and buttons. The message is either plain text
 * or parsed HTML, and every HTML link is swapped for a LinkSpan. A tapped link that starts with
 * schemeUrl closes the dialog and goes to the builder's link listener, and any other non-empty
 * link opens through a browser chooser. A null or empty title, cancel text or confirm text hides
 * that view.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Must be created through ConfirmDialogBuilder.build, because onCreate and LinkSpan read mBuilder
 * without checking it for null.
 */
public final class ConfirmDialog3 extends BaseDialog2 {

    private TextView titleTextView;
    private TextView messageTextView;
    private Button cancelButton;
    private Button confirmButton;
    private View lineView;
    /**
     * Set only by ConfirmDialogBuilder.build. The dialog reads its texts and callbacks from it in
     * onCreate and again when a link is clicked.
     */
    private ConfirmDialogBuilder mBuilder;
    @NotNull
    private final String schemeUrl = "erpbosspro://www.company.example";
    public ConfirmDialog3(@NotNull Context context){
        super(context);
    }

    // 消息中链接的点击处理
    public final class LinkSpan extends ClickableSpan {

        /**
         * Holds the link target. onClick may rewrite it in place, so a later click on the same
         * span sees the appended query.
         */
        @NotNull
        private String url;

        public LinkSpan(@NotNull String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(@NotNull View widget) {
            ELog.debug("当前被点击的url是：" + url);
            // Clicks that ClickGuard.isFastClick reports are dropped without doing anything.
            if(!ClickGuard.isFastClick()){
                // A null or empty url does nothing. An in-app url dismisses the dialog first and
                // then goes to the link listener if one is set; with no listener it is dropped
                // after the dismiss.
                if(StringUtils2.isNotEmpty(url) && StringUtils6.startsWith(this.url,schemeUrl,false,2,null)){
                    dismiss();
                    StringCallback4 linkCallback = mBuilder.getLinkListener();
                    if(linkCallback!=null){
                        // Appends isLogin=false unless the url already mentions isLogin, and picks
                        // the separator by whether a query already exists: a url ending in /page
                        // becomes /page?isLogin=false, while one ending in ?a=1 becomes
                        // ?a=1&isLogin=false. The field is overwritten, so a repeat click does not
                        // append it again.
                        if(!StringUtils6.contains(url,"isLogin",false,2,null)){
                            url = url + (url.contains("?") ? "&" : "?") + "isLogin=false";
                        }
                        linkCallback.onValue(url);
                    }
                } else if (StringUtils2.isNotEmpty(url)) {
                    // Any other non-empty url goes to the browser chooser.
                    openInBrowser(getContext(),url);
                }
            }
        }

        /**
         * Keeps ClickableSpan's default link look, which uses the paint's link color and an
         * underline.
         */
        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            super.updateDrawState(ds);
        }
    }

    /**
     * Opens url with ACTION_VIEW through a chooser. If no activity resolves the intent, it shows a
     * toast asking the user to download a browser instead. Any exception from parsing or starting
     * the activity is only printed, never rethrown.
     */
    public final void openInBrowser(@NotNull Context context, @NotNull String url){
        try{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // resolveActivity returns null when no installed app handles the intent, and in that
            // case the toast branch runs instead of the chooser.
            if(intent.resolveActivity(context.getPackageManager())!=null){
                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                ELog.debug("componentName :packageName= " + componentName.getPackageName() + "  ClassName= " + componentName
                        .getClassName());
                // The intent is left unpinned so the chooser can offer every handler.
                context.startActivity(Intent.createChooser(intent,"请选择浏览器"));
            } else {
                Toast.makeText(context.getApplicationContext(),"请下载浏览器",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Collects the dialog's settings. Only message is required; every other value starts null, and
     * a null or empty text hides its view when the dialog is created. Setters return this so calls
     * can be chained before build(context).
     */
    public static final class ConfirmDialogBuilder {

        @NotNull
        private final String message;
        @Nullable
        private String title;
        @Nullable
        private String htmlMessage;
        @Nullable
        private String confirmText;
        @Nullable
        private DialogCallback cancelCallback;
        @Nullable
        private DialogCallback confirmCallback;
        @Nullable
        private StringCallback4 linkListener;
        @Nullable
        private String cancelText;

        public ConfirmDialogBuilder(@NotNull final String message) {
            this.message = message;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @Nullable
        public final String getHtmlMessage() {
            return this.htmlMessage;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setHtmlMessage(@Nullable String text) {
            this.htmlMessage = text;
            return this;
        }

        @Nullable
        public final String getConfirmText() {
            return this.confirmText;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setConfirmText(@Nullable String text) {
            this.confirmText = text;
            return this;
        }

        @Nullable
        public final DialogCallback getCancelCallback() {
            return this.cancelCallback;
        }

        @Nullable
        public final DialogCallback getConfirmCallback() {
            return this.confirmCallback;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setConfirmCallback(@Nullable DialogCallback callback) {
            this.confirmCallback = callback;
            return this;
        }

        @Nullable
        public final StringCallback4 getLinkListener() {
            return this.linkListener;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setLinkListener(@Nullable StringCallback4 callback) {
            linkListener = callback;
            return this;
        }

        @Nullable
        public final String getCancelText() {
            return this.cancelText;
        }

        @NotNull
        public final ConfirmDialog3.ConfirmDialogBuilder setCancelText(@Nullable String text) {
            this.cancelText = text;
            return this;
        }

        @NotNull
        public final ConfirmDialog3 build(@NotNull Context context) {
            // Each call makes a new dialog that shares this builder, so setter calls made before a
            // dialog's onCreate still change what that dialog shows.
            ConfirmDialog3 dialog = new ConfirmDialog3(context);
            dialog.mBuilder = this;
            return dialog;
        }
    }

    /**
     * With a cancel callback set, the callback decides whether to close the dialog; without one,
     * the dialog just dismisses.
     */
    private static void onCancelClick(ConfirmDialog3 dialog, View view) {
        DialogCallback cancelCallback = dialog.mBuilder.getCancelCallback();
        if(cancelCallback !=null){
            cancelCallback.onDialog(dialog);
        } else {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes4.ng_adjust_order_dialog);
        Window window = this.getWindow();
        if(window !=null){
            window.setBackgroundDrawableResource(DrawableRes3.ng_setting_dialog_background);
        }

        this.titleTextView = (TextView)this.findViewById(ViewIds8.ng_dialog_title);
        this.messageTextView = (TextView)this.findViewById(ViewIds8.ng_dialog_message);
        this.cancelButton = (Button)this.findViewById(ViewIds8.ng_dialog_cancel);
        this.confirmButton = (Button)this.findViewById(ViewIds8.ng_dialog_confirm);
        this.lineView = (View)this.findViewById(ViewIds8.line);

        TextView titleView = this.titleTextView;
        titleView.setText(this.mBuilder.getTitle());
        // A null or empty title hides the title view.
        titleView.setVisibility(StringUtils2.isEmpty(this.mBuilder.getTitle())?View.GONE:View.VISIBLE);

        TextView messageView = this.messageTextView;
        // A null or empty HTML message falls back to the plain message. On API 24 and later,
        // fromHtml takes a flags argument, where 0 is the legacy mode; older releases use the
        // one-argument form.
        CharSequence htmlMessage = this.mBuilder.getHtmlMessage();
        SpannableStringBuilder spannable;
        if(htmlMessage == null || htmlMessage.length() == 0){
            spannable = new SpannableStringBuilder(this.mBuilder.getMessage());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannable = new SpannableStringBuilder(Html.fromHtml(this.mBuilder.getHtmlMessage(),0));
        } else {
            spannable = new SpannableStringBuilder(Html.fromHtml(this.mBuilder.getHtmlMessage()));
        }
        // Each URLSpan from the HTML is replaced by a LinkSpan with the same start, end and flags,
        // so link taps go through LinkSpan.onClick rather than URLSpan's default handling. A
        // plain-text message has no URLSpans, so the loop does nothing for it.
        URLSpan[] spans = spannable.getSpans(0,spannable.length(),URLSpan.class);
        for(URLSpan span : spans){
            String url = span.getURL();
            LinkSpan linkSpan = new LinkSpan(url);
            spannable.setSpan(linkSpan,spannable.getSpanStart(span),spannable.getSpanEnd(span),spannable.getSpanFlags(span));
            spannable.removeSpan(span);
        }

        messageView.setText((CharSequence)spannable); //这个message 再次覆写内部span了
        // A TextView needs a movement method before its ClickableSpan clicks are delivered.
        messageView.setMovementMethod(ClickableSpanMovementMethod.companion.getMovementMethod());
//cancel
        Button cancel = this.cancelButton;
        cancel.setText(this.mBuilder.getCancelText());
        cancel.setVisibility(StringUtils2.isEmpty(this.mBuilder.getCancelText())?View.GONE:View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onCancelClick(ConfirmDialog3.this,view);
            }
        });
        View line = this.lineView;
        // The divider follows the cancel button, so it disappears along with the button when no
        // cancel text is set.
        line.setVisibility(this.cancelButton.getVisibility());
      // confirm
        Button confirm = this.confirmButton;
        confirm.setText(this.mBuilder.getConfirmText());
        confirm.setVisibility(StringUtils2.isEmpty(this.mBuilder.getConfirmText())?View.GONE:View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onConfirmClick(ConfirmDialog3.this,view);
            }
        });
    }

    /**
     * Works like onCancelClick: a confirm callback takes over closing the dialog, and without one
     * the dialog simply dismisses.
     */
    private static void onConfirmClick(ConfirmDialog3 dialog, View view) {
         DialogCallback confirmCallback = dialog.mBuilder.getConfirmCallback();
         if(confirmCallback!=null){
             confirmCallback.onDialog(dialog);
         } else {
             dialog.dismiss();
         }
    }

}
