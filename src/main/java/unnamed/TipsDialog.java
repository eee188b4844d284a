/*
 * Builds a small centered dialog with an icon, title, tips text, image and one button, set up
 * through chained setters. create is the only way to get one. The private constructor inflates the
 * layout and looks up the views at once, so the setters work before show. Each setter skips its
 * view when the layout lacks that id. The width is set in onCreate.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

/**
 * 通用提示小弹窗，带有一张icon图片，一个提示标题，一个提示，以及一个按钮
 */
public class TipsDialog extends Dialog {

    private ImageView iconView;
    private TextView titleView;
    private TextView tipsView;
    private TextView buttonView;

    private Activity activity;

    private ImageView imageView;


    private TipsDialog(@NonNull Activity activity) {
        super(activity, R.style.TipsDialog);
        this.activity = activity;
        // The content is set here and not in onCreate so that the view fields are filled before
        // any setter runs.
        setContentView(inflateContent());
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(getContext(), 100.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View inflateContent() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.epassport_dialog_tips, null);
        iconView = (ImageView) contentView.findViewById(R.id.icon);
        titleView = (TextView) contentView.findViewById(R.id.title);
        tipsView = (TextView) contentView.findViewById(R.id.tips);
        buttonView = (TextView) contentView.findViewById(R.id.btn);
        imageView = (ImageView) contentView.findViewById(R.id.image_view);

        return contentView;
    }

    public TipsDialog setButtonText(@StringRes int resId, ActionListener listener) {
        if (buttonView != null) {
            buttonView.setText(resId);
            // listener must not be null, because the click calls it directly. It passes the dialog
            // rather than the view, and nothing here dismisses the dialog.
            buttonView.setOnClickListener(view -> dispatchResClick(listener, view));
        }
        return this;
    }

    public TipsDialog setButtonLabel(String label, ActionListener listener) {
        if (buttonView != null) {
            buttonView.setText(label);
            buttonView.setOnClickListener(view -> dispatchStringClick(listener, view));
        }
        return this;
    }

    public TipsDialog setIconBackground(@DrawableRes int resId) {
        // A zero resource id leaves the icon untouched, with whatever visibility the layout gives
        // it.
        if (iconView != null && resId != 0) {
            iconView.setBackgroundResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TipsDialog setImageResource(@DrawableRes int res) {
        // Unlike setIconBackground, a zero id is not skipped, and the image view is still made
        // visible.
        if (imageView != null) {
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }


    public TipsDialog setTipsText(@StringRes int resId) {
        if (tipsView != null) {
            tipsView.setText(resId);
        }
        return this;
    }

    public TipsDialog setTipsText(CharSequence text) {
        if (tipsView != null) {
            tipsView.setText(text);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so the window width is computed once, at that
        // point.
        applyWindowLayout();
    }

    /**
     * A String argument picks this overload over the CharSequence one. Both set the same text.
     */
    public TipsDialog setTipsText(String label) {
        if (tipsView != null) {
            tipsView.setText(label);
        }
        return this;
    }

    public TipsDialog setTipsGravity(int gravity) {
        if (tipsView != null) {
            tipsView.setGravity(gravity);
        }
        return this;
    }

    public TipsDialog setTitleText(String label) {
        if (titleView != null) {
            titleView.setText(label);
        }
        return this;
    }

    public TipsDialog setTitleText(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
        return this;
    }

    /**
     * The clicked view is ignored. Both dispatchers behave alike and differ only in which setter
     * installed them.
     */
    private void dispatchStringClick(ActionListener listener, View view) {
        listener.onClick(this);
    }

    private void dispatchResClick(ActionListener listener, View view) {
        listener.onClick(this);
    }

    public static TipsDialog create(@NonNull Activity activity) {
        return new TipsDialog(activity);
    }

    public TipsDialog enableCancel(boolean isCancel) {
        // Passes straight to Dialog.setCancelable and returns this so the call can end a setter
        // chain.
        setCancelable(isCancel);
        return this;
    }

    public interface ActionListener {
        void onClick(TipsDialog dialog);
    }
}
