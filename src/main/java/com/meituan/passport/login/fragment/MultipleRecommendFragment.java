/*
 * Shows each stored recommended login record that passes the display filter as a non-scrolling
 * list, and lets the user log in with any one of them or remove it. initView filters the records
 * and falls back to normal login when none are left; otherwise it wires the other-login button,
 * builds the list and sets the terms text. An item action first stores the tapped record and its
 * type in the state inherited from RecommendLoginFragment. It then either opens the single
 * recommend-login page (password type 100) or creates a handler and calls doLogin. A removal is
 * confirmed in a dialog, deletes the record, and falls back to normal login once the list is
 * empty.
 */
package com.meituan.passport.login.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.login.LoginNavigateType;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.Analytics4;
import unnamed.ConfigManager;
import unnamed.FeatureFlag;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.LoginErrorReporter;
import com.meituan.passport.R;
import unnamed.RecommendHelper;
import unnamed.RecommendLoginTrack;
import unnamed.SafeNumberParser;
import unnamed.ToastHelper;

/**
 * 同时展示多个推荐登录记录
 */
public class MultipleRecommendFragment extends RecommendLoginFragment {

    /**
     * Created in initRecyclerView and still null if initView returned early, so every user of it
     * checks for null first.
     */
    private RecommendAdapter adapter;
    /**
     * Type last read from the adapter's selection by refreshLoginTerms; -999 means nothing
     * selected, and onResume uses that to decide whether to report the cache time.
     */
    private int loginType2 = -999;
    private TextView otherLoginView2;

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_multiple_fragment_recommend;
    }

    /**
     * If the adapter is not built yet, the previous loginType2 (initially -999, which yields the
     * default term) is used for the terms text.
     */
    private void refreshLoginTerms() {
        if (adapter != null) {
            loginType2 = adapter.getSelectedType();
        }
        updateTermsText(loginType2);
    }

    /**
     * Keeps, in stored order, only records for which shouldShowRecommendLogin(bean, true) holds;
     * an empty result makes initView leave for normal login.
     */
    private List<RecommendBean> getFilteredRecommends() {
        List<RecommendBean> recommends = RecommendUserManager.getInstance().getRecommendList();
        List<RecommendBean> ret = new ArrayList<>();
        for (RecommendBean recommendBean : recommends) {
            if (RecommendHelper.getInstance().shouldShowRecommendLogin(recommendBean, true)) {
                ret.add(recommendBean);
            }
        }
        return ret;
    }

    private void initRecyclerView(View view, List<RecommendBean> recommendBeanList) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(IdRes2.passport_recommend_recyclerView);
        recyclerView.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        // Both actions share one callback; the position passed in is the adapter position at tap
        // time and is reused later by removeItem.
        adapter = new RecommendAdapter(recommendBeanList, new RecommendAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position, int action, RecommendBean recommendBean, int type) {
                FragmentActivity activity = getActivity();
                // A null activity means the fragment is detached, so neither navigation nor the
                // dialog can be shown.
                if (recommendBean == null || activity == null) {
                    return;
                }
                // The current bean and type must be set before branching because
                // createLoginHandler, doLogin and buildLoginParams read those fields.
                setCurrentBean(recommendBean);
                setLoginType(type);
                // Action 1 means log in; any other action value is treated as a removal request.
                if (action == 1) {
                    // 登录处理
                    if (loginType == 100) {
                        // A password cannot be typed in the list, so type 100 reports the click
                        // and opens the single recommend page with the bean and the from-multi
                        // flag, then returns without calling doLogin.
                        Analytics4.logClick(RecommendUserManager.getInstance().getApiTypeName(loginType), "点击");
                        AccountManager2.getInstance().reportLoginClick(getActivity(), true, "-999");
                        AccountManager2.getInstance().reportLoginAction(getActivity(), "-999", "login");

                        Bundle args = new Bundle();
                        args.putParcelable("key.bundle.bean", recommendBean);
                        args.putBoolean("key.bundle.from.multi", true);
                        Utils.jumpToPage(getActivity(), LoginNavigateType.RecommendLogin.navigationId(), args);
                        return;
                    }
                    // OAuth types need oauthItem loaded because doLogin reads its type and name;
                    // createLoginHandler leaves the handler unchanged for them.
                    if (loginType == 600 || loginType == 700) {
                        loadOauthItem(loginType);
                    }
                    createLoginHandler();
                    doLogin();
                } else {
                    // 移除登录记录
                    String cancelText = getString(R.string.passport_cancel);
                    String okText = getString(R.string.passport_confirm);
                    int layoutId = LayoutRes3.passport_fragment_privacy_agreement_dialog;
                    // The record id is looked up by the login type and is reused by the show
                    // report and by both dialog button reports.
                    String recordId = AccountManager2.getInstance().getRecordId(loginType);
                    AccountManager2.getInstance().reportRemoveDialogShow(getActivity(), recordId);
                    ConfirmDialog dialog = ConfirmDialog.Builder.newBuilder().setTitle("确定移除此登录记录吗？").setTitleVisible(true).setCancelText(cancelText).setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AccountManager2.getInstance().reportRemoveDialogClick(getActivity(), cancelText, recordId);
                        }
                    }).setConfirmText(okText).setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AccountManager2.getInstance().reportRemoveDialogClick(getActivity(), okText, recordId);
                            // Deletes from the store by user id first, then from the adapter, so
                            // the list and the stored records stay in step.
                            RecommendUserManager.getInstance().deleteRecommendUser(recommendBean.userId);
                            adapter.removeItem(position);
                            if (adapter.getItemCount() == 0) {
                                // 没有推荐登录记录了，跳转到普通登录
                                RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
                            } else {
                                // When the removed record was an operator type, the terms fall
                                // back to the default text (-999) and the agreement view is
                                // hidden.
                                if (LoginErrorReporter.isOperatorType(type)) {
                                    updateTermsText(-999);
                                    privacyAgreementView.setVisibility(View.INVISIBLE);
                                }
                            }
                            ToastHelper.show("移除成功");
                        }
                    }).setButtonStyle(2).setLayoutRes(layoutId).build();
                    // Not cancelable, so only the two buttons can dismiss the dialog and each one
                    // is reported.
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), "managerDialog");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the first gets a 42.3 dp top gap; the first sits flush with
                // the top of the list.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = Utils.dpToPx(getContext(), 42.3f);
                }
            }
        });
    }

    /**
     * Needs initView to have run, because otherLoginView2 is dereferenced without a null check;
     * the agreement view is shown only when FeatureFlag is enabled.
     */
    public void setListVisible(boolean visible) {
        if (adapter != null) {
            adapter.setSelectable(visible, true);
        }
        if (visible) {
            otherLoginView2.setVisibility(View.GONE);
            privacyAgreementView.setVisibility(View.INVISIBLE);
        } else {
            if (FeatureFlag.isEnabled()) {
                privacyAgreementView.setVisibility(View.VISIBLE);
            }
            otherLoginView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no config the cache time is an empty string, which is parsed with -999 as the
        // fallback.
        String cacheTime = ConfigManager.getInstance().getConfig() == null ? "" : ConfigManager.getInstance().getConfig().getCacheTime();
        // The cache time is reported only once an item type has been selected; otherwise -999 is
        // sent.
        if (loginType2 != -999) {
            AccountManager2.getInstance().reportPageShow(getActivity(), AccountManager2.pageKey, SafeNumberParser.parseIntOrDefault(cacheTime, -999));
        } else {
            AccountManager2.getInstance().reportPageShow(getActivity(), AccountManager2.pageKey, -999);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Overrides the parent's initView, so only these two views are bound here;
        // privacyAgreementView must be set before any updateTermsText call.
        otherLoginView2 = view.findViewById(IdRes2.layout_other_login_type);
        privacyAgreementView = view.findViewById(IdRes2.privacy_agreement_message);
        List<RecommendBean> recommendBeanList = getFilteredRecommends();
        // Returning early leaves the adapter null, which refreshLoginTerms and setListVisible
        // tolerate.
        if (recommendBeanList.isEmpty()) {
            // 没有可展示的推荐记录，则跳转普通登录
            RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
            return;
        }
        initOtherLoginButton();
        initRecyclerView(view, recommendBeanList);
        // Runs after the adapter exists, so the terms follow the adapter's initial selection.
        refreshLoginTerms();
    }

    /**
     * Same actions as the parent's other-login button, but reports with the multi flag set to
     * true.
     */
    private void initOtherLoginButton() {
        otherLoginView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountManager2.getInstance().reportOtherLoginClick(getActivity(), true);
                RecommendLoginTrack.reportLoginFailed();
                RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
                Analytics4.logClick(RecommendUserManager.getInstance().getApiTypeName(loginType), "登录其他账号");
            }
        });
    }

    /**
     * Vertical scrolling is disabled, so the list does not scroll on its own and its items are
     * laid out at full length.
     */
    public static class NonScrollableLayoutManager extends LinearLayoutManager {
        public NonScrollableLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
