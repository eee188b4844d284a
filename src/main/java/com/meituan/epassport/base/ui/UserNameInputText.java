/*
 * A username field built on PopWindowInputText whose popup list comes from the account history in
 * AccountManager. An XML attribute can name a password TextView, which is found by id by searching
 * outward through the ancestors on the first layout. When autoFillPwd is on, that view receives
 * the stored password for the current name once on first layout and again whenever a history item
 * is selected. The selection listener is registered in the constructor, re-registered on attach
 * and removed on detach.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.epassport.base.datastore.HistoryAccountInfo;

import java.util.List;

import unnamed.AccountManager;

public class UserNameInputText extends PopWindowInputText {

    /**
     * Read from ep_passwordTextView, with -1 meaning the attribute is absent.
     */
    private int passwordViewId;

    /**
     * Set on the first layout; it stays null when no matching view is found or the match is not a
     * TextView.
     */
    private TextView passwordView;

    /**
     * 是否在选择用户名之后自动填充密码
     */
    private boolean autoFillPwd;

    public UserNameInputText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UserNameInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UserNameInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults to off, so a view created without attributes fills no password unless
        // setAutoFillPwd turns it on.
        autoFillPwd = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserNameInputText);
            passwordViewId = array.getResourceId(R.styleable.UserNameInputText_ep_passwordTextView, -1);
            autoFillPwd = array.getBoolean(R.styleable.UserNameInputText_ep_autoFillPwd, false);
            array.recycle();
        }
        // Deferred to the first global layout, when the view sits in its final hierarchy and the
        // ancestors can be searched. The listener removes itself, so this runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (passwordViewId != -1) {
                    passwordView = findPasswordView(getParent(), passwordViewId);
                }
                if (autoFillPwd) {
                    // Uses whatever text the field holds at that moment, such as the first history
                    // entry that initPopup may have set.
                    HistoryAccountInfo info = AccountManager.getHistoryAccount(getText().toString());
                    if (info != null && passwordView != null) {
                        passwordView.setText(info.getPassword());
                    }
                }
                UserNameInputText.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Field initializers run before this constructor code, so historyListener is already set
        // here.
        addSelectionListener(historyListener);
    }

    private PopWindowInputText.SelectionListener historyListener = new PopWindowInputText.SelectionListener() {
        @Override
        public void onSelected(String text) {
            HistoryAccountInfo info = AccountManager.getHistoryAccount(text);
            // Does nothing when autofill is off or the chosen name has no stored entry.
            if (!autoFillPwd || info == null) {
                return;
            }
            if (passwordView != null) {
                passwordView.setText(info.getPassword());
            }
        }
    };

    /**
     * Walks up the ancestors, and each ViewGroup's findViewById searches its whole subtree, so the
     * nearest ancestor containing the id decides. A match that is not a TextView stops the search
     * with null, and so does reaching a parent that is not a ViewGroup.
     */
    private TextView findPasswordView(ViewParent parent, @IdRes int id) {
        if (parent instanceof ViewGroup) {
            View view = ((ViewGroup) parent).findViewById(id);
            if (view != null) {
                if (view instanceof TextView) {
                    return (TextView) view;
                } else {
                    return null;
                }
            } else {
                return findPasswordView(parent.getParent(), id);
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach; removing first keeps a single registration.
        removeSelectionListener(historyListener);
        // Removing first keeps a single registration.
        addSelectionListener(historyListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration; onAttachedToWindow makes it again.
        removeSelectionListener(historyListener);
    }

    @Override
    protected void initPopup() {
        super.initPopup();
        // The same history drives both the right drawable's visibility and the popup items.
        List<String> histories = AccountManager.getAllHistoryAccounts();
        boolean hasHistories = histories != null && !histories.isEmpty();
        setRightCompoundDrawableVisibility(hasHistories);
        super.initPopup();
        if (hasHistories) {
            setItems(histories);
        }
        // Prefills the first history entry unless the inherited clearOnFirstTime flag is set.
        if (!clearOnFirstTime && (histories != null && histories.size() > 0)) {
            setText(histories.get(0));
        }
    }

    @Override
    protected void onRightClickPrepare() {
        // Reloads the history each time this hook runs, so accounts saved after initPopup are
        // included.
        List<String> histories = AccountManager.getAllHistoryAccounts();
        setItems(histories);
    }

    /**
     * Affects selections made afterwards; the one-time fill on first layout reads the flag only
     * when that layout happens.
     */
    public void setAutoFillPwd(boolean autoFillPwd) {
        this.autoFillPwd = autoFillPwd;
    }
}
