/*
 * A confirm dialog built through create and chained setters that only store values. show then
 * applies the stored message, buttons, dividers and custom view to the views found in initViews
 * before displaying. The dialog uses the NormalDialog style and the normal_dialog layout, and its
 * window wraps its content. Any Throwable from Dialog.show is caught and dropped, so a failed show
 * has no visible effect.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;

public class MessageDialog3 extends Dialog {

    private TextView contentView;
    private TextView positiveButton;
    private TextView negativeButton;
    private View buttonDivider;
    private View divider;
    private LinearLayout customContainer;
    private int messageResId;
    private int positiveTextResId;
    private int negativeTextResId;
    private Spanned spannedMessage;
    private String message;
    private View customView;

    /**
     * A reference to this dialog that the button click handlers pass to DialogUtils2 to dismiss
     * it.
     */
    private Dialog self;
    ClickListener positiveListener;

    ClickListener negativeListener;
    /**
     * Applied in show; it starts true, matching the constructor's setting.
     */
    private boolean cancelOnTouchOutside = true;



    public static MessageDialog3 create(Context context) {
        return new MessageDialog3(context);
    }

    private MessageDialog3(@NonNull Context context) {
        this(context, R.style.NormalDialog);
        self = this;
    }

    private MessageDialog3(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.normal_dialog);
        // 设置宽高
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        initViews();

        self = this;
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.content);

        positiveButton = (TextView) findViewById(R.id.button_01);
        negativeButton = (TextView) findViewById(R.id.button_02);
        buttonDivider = findViewById(R.id.button_divider);

        divider = findViewById(R.id.divider);
        customContainer = (LinearLayout) findViewById(R.id.customContainer);

        // The negative button's text color comes from the theme color in the image picker
        // configuration and is read once, at construction.
        PhotoKitConfig theme = ImagePickerImpl.getInstance().getConfig().getConfig();

        negativeButton.setTextColor(getContext().getResources().getColor(theme.getThemeColor()));
    }

    @Override
    public void show() {
        // 设置消息内容
        if (messageResId != 0 || !TextUtils.isEmpty(message) || !TextUtils.isEmpty(spannedMessage)) {
            if (messageResId != 0) {
                contentView.setText(messageResId);
            } else if (!TextUtils.isEmpty(spannedMessage)) {
                contentView.setText(spannedMessage);
            } else {
                contentView.setText(message);
            }
        }

        // 添加按钮
        if (negativeTextResId != 0) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeTextResId);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils2.dismiss(self);
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                }
            });
        }
        if (positiveTextResId != 0) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveTextResId);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils2.dismiss(self);
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                }
            });
        }

        // The top divider appears when either button is shown; the divider between the buttons
        // appears only when both are.
        if (positiveTextResId != 0 || negativeTextResId != 0) {
            divider.setVisibility(View.VISIBLE);
            if (positiveTextResId != 0 && negativeTextResId != 0) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        }

        // The container stays hidden unless a custom view was stored.
        if (customView != null) {
            customContainer.setVisibility(View.VISIBLE);
            customContainer.addView(customView);
        }

        setCanceledOnTouchOutside(cancelOnTouchOutside);

        try {
            super.show();
        } catch (Throwable t) {

        }
    }

    /**
     * Only stored; it takes effect at the next show, and only when no resource id or spanned
     * message is set.
     */
    public MessageDialog3 setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Zero means no negative button; otherwise show reads the value as a string resource id.
     */
    public MessageDialog3 setNegativeText(int negativeTextResId) {
        this.negativeTextResId = negativeTextResId;
        return this;
    }

    public interface ClickListener {
        void onClick();
    }
}
