/*
 * Account card shown at re-login with an avatar, a shortened name, a masked account id and a
 * change-account link. Each constructor inflates the card layout, finds the child views, applies
 * sizes and colors from the current login theme, hooks the change-account click and renders once
 * with no data, which gives the default avatar, a hidden name and an empty id. setAccountInfo
 * stores the three values and renders again through refreshAccountInfo. Every child view is
 * null-checked before use.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.widget.LoginTheme;

import unnamed.LayoutIds;
import unnamed.DrawableIds7;
import unnamed.LogUtils4;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import unnamed.LoginThemeHolder;
import unnamed.ViewIds21;

/**
 * <p>
 * 重新登录时显示的账号信息卡片
 * 账号及名字做脱敏处理
 * </p>
 */

public class ReloginAccountComponent extends LinearLayout {

    private ImageView avatarView;

    private TextView nameView;
    private View spaceMarkView;
    private TextView accountIdView;

    private TextView changeAccountView;

    /**
     * Notified on change-account taps; while it is null, taps do nothing.
     */
    private ChangeAccountListener changeAccountListener;

    private String accountName;
    private String accountId;
    private String avatarUrl;

    public interface ChangeAccountListener {
        void onClick();
    }

    public ReloginAccountComponent(Context context) {
        super(context);
        init(context);
    }

    public ReloginAccountComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReloginAccountComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private String maskAccountId(String source) {
        // 账号前三后四展示，中间用*补齐
        try {
            // Ids shorter than 11 characters are returned unchanged. Otherwise the first three and
            // last four characters stay and each character between becomes one star: 12345678901
            // gives 123****8901, and a 12-character id gets five stars.
            if (source.length() >= 11) {
                StringBuilder builder = new StringBuilder(source);
                StringBuilder starsBuilder = new StringBuilder("****");
                for (int i = 11; i < source.length(); i++) {
                    starsBuilder.append("*");
                }
                builder.replace(3, source.length()-4, starsBuilder.toString());
                return builder.toString();
            }
        } catch (Exception e) {
            LogUtils4.error("LoggedInAccountCard", "formatAccountId error: ", e);
        }
        return source;
    }

    //名字正常显示前三，后两个字符，中间显示 “…”
    private String abbreviateName(String name) {
        // Only called for names longer than five characters, so the replace range is valid:
        // abcdefg becomes abc...fg and abcdef becomes abc...ef.
        try {
            StringBuilder builder = new StringBuilder(name);
            builder.replace(3, name.length()-2, "...");
            return builder.toString();
        } catch (Exception e) {
            LogUtils4.error("LoggedInAccountCard", "formatName error: ", e);
        }
        return name;
    }

    /**
     * refreshAccountInfo runs here before any setAccountInfo call, so the card first shows the
     * placeholder avatar and an empty id.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.ep_logged_in_account_card, this, true);
        findViews();
        setupChangeAccountClick();
        refreshAccountInfo();
    }

    private void setupChangeAccountClick() {
        if (changeAccountView != null) {
            changeAccountView.setOnClickListener(view -> onChangeAccountClicked(view));
        }
    }

    private void findViews() {
        avatarView = findViewById(ViewIds21.iv_account_avatar);
        nameView = findViewById(ViewIds21.tv_account_name);
        spaceMarkView = findViewById(ViewIds21.tv_account_name_id_space_mark);
        accountIdView = findViewById(ViewIds21.tv_account_id);
        changeAccountView = findViewById(ViewIds21.tv_change_account);

        // Theme styling is applied right after the views are found, before any text is set.
        applyTheme();
    }

    private void onChangeAccountClicked(View view) {
        if (changeAccountListener != null) {
            changeAccountListener.onClick();
        }
    }

    public void setOnChangeAccountClickListener(ChangeAccountListener listener) {
        this.changeAccountListener = listener;
    }

    /**
     * Values may be null or empty; refreshAccountInfo turns them into the placeholder avatar and
     * empty text.
     */
    public void setAccountInfo(String accountName, String accountId, String avatarUrl) {
        this.accountName = accountName;
        this.accountId = accountId;
        this.avatarUrl = avatarUrl;
        refreshAccountInfo();
    }

    private void loadAvatar(String avatarUrl) {
        if (avatarView == null) {
            return;
        }
        // No URL means the bundled placeholder avatar and no image load.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(DrawableIds7.posui_ic_user_avatar);
            return;
        }
        // Glide loads the image as a bitmap, center-cropped, with the placeholder shown while
        // loading.
        Glide.with(getContext()).load(avatarUrl).asBitmap()
                .placeholder(DrawableIds7.posui_ic_user_avatar)
                .centerCrop()
                .into(new BitmapImageViewTarget(avatarView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The base class sets the plain bitmap first; it is then replaced by a
                        // circular drawable built from the same bitmap.
                        super.setResource(resource);
                        // 头像以圆形显示
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(avatarView.getContext().getResources(), resource);
                        roundedBitmapDrawable.setCircular(true);
                        avatarView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    private void updateTexts(String name, String id) {
        // An empty name hides both the name and the separator mark so the id stands alone; the id
        // text is set in both branches, even when empty.
        if (TextUtils.equals(name, "")) {
            if (nameView != null) {
                nameView.setVisibility(GONE);
            }
            if (spaceMarkView != null) {
                spaceMarkView.setVisibility(GONE);
            }
        } else {
            if (nameView != null) {
                nameView.setText(name);
                nameView.setVisibility(VISIBLE);
            }
            if (spaceMarkView != null) {
                spaceMarkView.setVisibility(VISIBLE);
            }
        }
        if (accountIdView != null) {
            accountIdView.setText(id);
        }
    }

    public void refreshAccountInfo() {
        loadAvatar(avatarUrl);
        String name = accountName;
        String id = accountId;

        // Null and empty inputs are both turned into empty strings, so the later checks and
        // updateTexts never see null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        // Names of up to five characters are shown in full.
        if (!TextUtils.equals(name, "") && name.length() > 5) {
            name = abbreviateName(name);
        }
        if (!TextUtils.isEmpty(id)) {
            id = maskAccountId(id);
        }
        updateTexts(name, id);
    }

    public void setChangeAccountButtonVisible(boolean visible) {
        if (changeAccountView != null) {
            changeAccountView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void applyTheme() {
        if (getContext() == null) {
            return;
        }
        LoginTheme theme = LoginThemeHolder.getTheme();
        if (avatarView != null) {
            // The avatar gets new square layout params and a top margin from theme dimension ids,
            // replacing the params from the inflated layout.
            int avatarSize = getResources().getDimensionPixelSize(theme.reloginAvatarSize);
            LinearLayout.LayoutParams lp = new LayoutParams(avatarSize, avatarSize);
            lp.topMargin = getResources().getDimensionPixelSize(theme.reloginAvatarMarginTop);
            avatarView.setLayoutParams(lp);
        }

        if (nameView != null) {
            int textSize = getResources().getDimensionPixelSize(theme.reloginAccountNameTextSize);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            nameView.setTextColor(theme.reloginAccountNameTextColor);
        }

        // The separator is styled only if the layout made it a TextView.
        if (spaceMarkView instanceof TextView) {
            TextView view = (TextView) spaceMarkView;
            int textSize = getResources().getDimensionPixelSize(theme.reloginAccountNameTextSize);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTextColor(theme.reloginAccountNameTextColor);
        }

        if (accountIdView != null) {
            // The account id reuses the name's text size and color.
            int textSize = getResources().getDimensionPixelSize(theme.reloginAccountNameTextSize);
            accountIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            accountIdView.setTextColor(theme.reloginAccountNameTextColor);
        }

        if (changeAccountView != null) {
            int textSize = getResources().getDimensionPixelSize(theme.reloginChangeAccountTextSize);
            changeAccountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            changeAccountView.setTextColor(theme.reloginChangeAccountTextColor);
        }
    }
}
