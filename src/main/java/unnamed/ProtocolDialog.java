/*
 * A non-cancelable privacy and agreement dialog with two states sharing one title, two text areas
 * and two buttons. It opens in the protocol state; one refusal switches to a short refused prompt,
 * from which agree returns to the protocol text and a second refusal ends the dialog. The listener
 * given to showWithListener receives true after agree in the protocol state or false after the
 * second refusal, and each result is followed by dismissal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 隐私、协议弹窗
 */
public final class ProtocolDialog extends BaseDialog2 {
    private boolean refusedShown; // 是否显示拒绝弹窗

    private TextView titleView;
    private TextView refusedContentView;
    private ScrollView protocolContentScroll;
    private TextView protocolContentView;
    private Button refusedButton;
    private Button confirmButton;

    private Listener listener;

    public interface Listener {
        void onResult(boolean agreed);
    }

    public void showWithListener(@NotNull Listener listener) {
        super.show();
        this.listener = listener;
    }

    /**
     * Marks the first occurrence of each bracketed title: the service agreement gets a
     * ProtocolLinkSpan and the privacy policy an AgreementSpan, and a title absent from the text
     * is skipped. Without an activity it returns before setText, so the view keeps its previous
     * text.
     */
    private void setLinkedText(int textRes, TextView text) {
        SpannableString spannableString = new SpannableString(getContext().getString(textRes));
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int startIndex = 0;
        int serviceAgreementStart = spannableString.toString().indexOf("《产品服务协议》", startIndex);
        if (serviceAgreementStart >= 0) {
            int endIndex = serviceAgreementStart + "《产品服务协议》".length(); // 8
            spannableString.setSpan(new ProtocolLinkSpan(activity), serviceAgreementStart, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int privacyPolicyStart = spannableString.toString().indexOf("《隐私政策》", startIndex);
        if (privacyPolicyStart >= 0) {
            int endIndex = privacyPolicyStart + "《隐私政策》".length(); // 6
            spannableString.setSpan(new AgreementSpan(activity, 0, 2, null), privacyPolicyStart, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap highlight on linked text.
        text.setText(spannableString);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(Color.TRANSPARENT);
    }

    // 显示协议内容
    private void showProtocolState() {
        // Shows the scrollable full text and the title, hides the refused prompt and restores the
        // reject and agree labels; the text is re-linked on every switch.
        protocolContentScroll.setVisibility(View.VISIBLE);
        refusedContentView.setVisibility(View.GONE);
        setLinkedText(R.string.user_protocol, protocolContentView);
        refusedButton.setText("拒绝");
        confirmButton.setText("同意");
        titleView.setVisibility(View.VISIBLE);
    }

    // 显示未同意的协议（点击拒绝后显示）
    private void showRefusedState() {
        // Mirror of showProtocolState: only the short refused prompt shows, the title hides, and
        // the labels become not-now and go-agree.
        refusedContentView.setVisibility(View.VISIBLE);
        protocolContentScroll.setVisibility(View.GONE);
        setLinkedText(R.string.refused_protocol, refusedContentView);
        refusedButton.setText("暂不");
        confirmButton.setText("去同意");
        titleView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.ng_protocol_dialog_background);
        }
        setContentView(R.layout.ng_safety_protocol_dialog);
        // The back key cannot close the dialog, so the user must answer with the buttons.
        setCancelable(false);

        titleView = findViewById(R.id.title);
        refusedContentView = findViewById(R.id.tv_refused_content);
        protocolContentScroll = findViewById(R.id.protocol_content_scroll);
        protocolContentView = findViewById(R.id.protocol_content);
        refusedButton = findViewById(R.id.refused);
        confirmButton = findViewById(R.id.confirm);

        StatusBarUtil2.setFullscreenStatusBar(getActivity(), false);
        // The protocol state is shown before the handlers are attached, matching refusedShown's
        // initial false.
        showProtocolState();

        final ProtocolDialog dialog = this;
        {
            // 点击拒绝
            refusedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the refused state a second refusal reports false and closes; from the
                    // protocol state the first refusal only switches to the refused prompt.
                    if (refusedShown) {
                        listener.onResult(false);
                        dialog.dismiss();
                    } else {
                        refusedShown = true;
                        showRefusedState();
                    }
                }
            });
        }
        {
            // 点击同意
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agree in the refused state returns to the full text without reporting; agree
                    // in the protocol state reports true and closes.
                    if (refusedShown) {
                        refusedShown = false;
                        showProtocolState();
                    } else {
                        listener.onResult(true);
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public ProtocolDialog(@NotNull Context context) {
        super(context);
    }
}
