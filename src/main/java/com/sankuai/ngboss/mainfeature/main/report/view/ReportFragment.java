/*
 * Shows the report home page as a RecyclerView of cards with a tab bar kept in step with it, and
 * keeps scroll position and selected tab in sync in both directions. onInitBusinessView inflates
 * the binding and calls setupViews, which wires the adapter, the scroll and tab listeners, the
 * item spacing and the menu-category observer. The shared mScrolling flag tells the tab listener
 * to ignore selections made while the list is moving, so a tab selected from scrolling does not
 * scroll the list back. Data is reloaded on every resume and on a notice-button click. A survey
 * card is shown only if the same survey was not closed within the last day.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.rms.guide.kmp.RmsGuideContainerID;
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportManager;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.report.viewmodel.ReportViewModel;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.JsonUtils;
import unnamed.ReportAdapterListener;
import unnamed.ReportFragmentBinding;
import unnamed.RmsGuideEvent;
import unnamed.RmsGuideHandler;
import unnamed.RmsGuideManager;
import unnamed.SharedPrefStore;

/**
 * 报表主fragment
 */
public class ReportFragment extends BaseBusinessFragment<ReportViewModel> implements RmsGuideHandler {

    private ReportFragmentBinding mDataBinding;
    private LinearLayoutManager mLinearLayoutManager;
    private ReportAdapter mAdapter;
    /**
     * True whenever the RecyclerView scroll state is not idle; read by both the scroll listener
     * and the tab listener to decide who drives the other.
     */
    private boolean mScrolling;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, the quiet period after a survey is closed.
     */
    public int oneDayMillon = 24 * 3600 * 1000;
    /**
     * Set from the "hideTab" argument in setupViews; when true the tab bar is gone and onResume
     * skips the guide.
     */
    boolean isTabHidden = false;

    /**
     * 获取页面CID
     */
    @Override
    protected String getPageCid() {
        return "c_eco_ng010004";
    }

    @NonNull
    @Override
    public Integer getRecordId() {
        // Also passed to SmartSupportManager.onUserScroll when the user starts dragging the list.
        return ServiceFloatHelper.ServiceType.REPORT.getCode();
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before setupViews, which reads its RecyclerView and tab layout.
        mDataBinding = ReportFragmentBinding.inflate(inflater, container, false);
        setTitleBarVisibility(false);
        setupViews();
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first, so returning to the page refreshes the
        // cards.
        getViewModel().loadData();
        // The guide for the report container is shown only when the tab bar is visible.
        if (!isTabHidden) {
            RmsGuideManager.INSTANCE.showGuide(RmsGuideContainerID.REPORT, null);
        }
    }

    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        return fragment;
    }

    /**
     * Does the same reload as onResume.
     */
    private void onNoticeButtonClick(View view) {
        getViewModel().loadData();
    }

    @NonNull
    @Override
    protected ReportViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ReportViewModel.class);
    }

    /**
     * Only the first survey in the list is considered; a null or empty list leaves the adapter
     * untouched.
     */
    private void showSurveys(List<SurveysRes> surveysList) {
        if (CollectionUtils2.isEmpty(surveysList)) {
            return;
        }
        SurveysRes surveysRes = surveysList.get(0);
        if (shouldShowSurvey(surveysRes.getContent())) {
            mAdapter.setSurvey(surveysRes);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads a JSON map of survey id to SurveysTO from shared preferences and hides the survey if
     * its stored close time is under one day old. For example, a survey closed 10 hours ago gives
     * 36,000,000 < 86,400,000, so it is hidden; a survey with no entry keeps closeTime 0, so the
     * difference is huge and it is shown.
     */
    private boolean shouldShowSurvey(SurveysTO surveysTO) {
        boolean shouldShow = true;
        String value = SharedPrefStore.getInstance("spNameSurvey")
                .getString(String.valueOf(22));
        Map<Long, SurveysTO> surveysMap = (Map<Long, SurveysTO>) JsonUtils.fromJson(value, new TypeToken<Map<Long, SurveysTO>>() {
        }.getType());
        // No stored map means no survey has been closed yet.
        if (surveysMap == null) {
            //没有关闭问卷，直接弹出即可
            return true;
        }
        long closeTime = 0;
        if (surveysMap.get(surveysTO.getSurveyId()) != null) {
            closeTime = surveysMap.get(surveysTO.getSurveyId()).getCloseTime();
        }
        if (System.currentTimeMillis() - closeTime < oneDayMillon) {
            shouldShow = false;
        }
        return shouldShow;
    }

    @Override
    protected void onActivityReady(@NotNull Activity activity) {
        // Observed with the fragment as lifecycle owner, so showSurveys runs only while the
        // fragment is active.
        getViewModel().getSurveys().observe(this, this::showSurveys);
    }

    @Override
    public void onServiceFloatRequested(@NotNull RmsGuideEvent event, @Nullable Object data) {
        // Guide requests for the service float just show the float; the other guide callbacks do
        // nothing.
        BaseServiceFloatActivity.showServiceFloat(true);
    }

    @Override
    public void onGuideStarted(@NotNull RmsGuideEvent event, @Nullable Object data) {

    }

    @Override
    public void onGuideFinished(@NotNull RmsGuideEvent event, @Nullable Object data) {

    }

    @Override
    public void onGuideStep(@NotNull RmsGuideEvent event, @Nullable Object data) {

    }

    @NotNull
    @Override
    public RmsGuideHandlerResult onGuideHandle(@NotNull RmsGuideEvent event, @Nullable Object data) {
        // Always answers WAIT for any guide event.
        return RmsGuideHandlerResult.WAIT;
    }

    /**
     * Adapter and layout manager are created here and shared with the listeners below, so this
     * must run before any scroll, tab or data callback.
     */
    private void setupViews() {
        // 初始化报表首页卡片内容
        mAdapter = new ReportAdapter(this);
        mAdapter.setListener(new ReportAdapterListener(this));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mDataBinding.reportRecyclerView.setLayoutManager(mLinearLayoutManager);
        mDataBinding.reportRecyclerView.setAdapter(mAdapter);


        mDataBinding.reportRecyclerView.r(new RecyclerView.OnScrollListener() {
            // Last tab index this listener applied; used to skip repeated work while the same item
            // stays last visible.
            private int currentPos = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, counts as scrolling.
                mScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SmartSupportManager.INSTANCE.onUserScroll(getRecordId());
                    ELog.info("ReportFragment", "onScrollStateChanged start Dragging");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scroll events while idle, such as those caused by code rather than the user, do
                // not move the tabs.
                if (!mScrolling) {
                    return;
                }
                // The header, when present, takes adapter position 0, so one is subtracted to turn
                // a list position into a tab index. For example, with a header and last visible
                // position 3, tab 2 is chosen.
                int lastPost = mLinearLayoutManager.findLastVisibleItemPosition()
                        - (mAdapter.getHeader() == null ? 0 : 1);
                if (currentPos == lastPost) {
                    return;
                }
                currentPos = lastPost;
                // Selecting the tab here fires onTabSelected, which does nothing because
                // mScrolling is true, so the list is not pulled back.
                if (mDataBinding.tabLayout.getSelectedTabPosition() != currentPos) {
                    NGTabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(currentPos);
                    if (tab != null) {
                        tab.select();
                    }
                    mDataBinding.tabLayout.setScrollPosition(currentPos, 0, false);
                }
            }
        });

        //tab设置
        if (getArguments() != null) {
            // Only the exact string "1" hides the tabs; a missing argument defaults to "0".
            isTabHidden = "1".equals(getArguments().getString("hideTab", "0"));
        }
        if (isTabHidden) {
            mDataBinding.tabLayout.setVisibility(View.GONE);
        }

        mDataBinding.tabLayout.addOnTabSelectedListener(new NGTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(@NotNull NGTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NotNull NGTabLayout.Tab tab) { //reselect
                // Ignored during scrolling so a reselect does not fight the moving list.
                if (!mScrolling) {
                    int tabCount = mDataBinding.tabLayout.getTabCount();
                    int headerCount = 0;
                    // With a single tab there is nowhere else to go, so nothing happens.
                    if (tabCount > 1) {
                        headerCount = mAdapter.getHeader() == null ? 0 : 1;
                        mLinearLayoutManager.N2(tab.getPosition() + headerCount, 0);
                    }
                }
            }

            @Override
            public void onTabSelected(@NotNull NGTabLayout.Tab tab) {
                if (!mScrolling) {
                    int headerCount = mAdapter.getHeader() == null ? 0 : 1;
                    // Adds the header offset so tab n targets adapter position n + 1 when a header
                    // exists.
                    mLinearLayoutManager.N2(tab.getPosition() + headerCount, 0);
                }
            }
        });

        //menu数据监听
        getViewModel().menuCategories.observe(this, this::updateMenuTabs);

        //间距处理
        mDataBinding.reportRecyclerView.n(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only report card holders get spacing; other holders keep the default offsets.
                if (parent.getChildViewHolder(view) instanceof ReportAdapter.ViewHolder) {
                    // The first card gets a top gap; it also gets a bottom gap when there is no
                    // header, while every other card gets only a bottom gap.
                    if (parent.getChildViewHolder(view).getAdapterPosition() == 0) {
                        outRect.top = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
                        if (mAdapter.getHeader() == null) {
                            outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
                        }
                    } else {
                        outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
                    }
                }
            }
        });

        //公告
        setNoticeButtonListener(this::onNoticeButtonClick);
    }

    /** ============================================= 接口处理 ============================================= **/


    /**
     * 返回的数据进行处理
     */
    private void updateMenuTabs(List<MenuCategoryTO> menuLevels) {
        // A null list leaves the current tabs and cards as they are.
        if (menuLevels == null) {
            return;
        }

        // Tabs are rebuilt from scratch on each update, so their order matches the category list.
        mDataBinding.tabLayout.removeAllTabs();

        // Stays true only if there are at most four categories and every name is at most two
        // characters; for example three two-character names keep it true, while a fifth category
        // makes it false.
        boolean isByWord = menuLevels.size() <= 4;
        for (MenuCategoryTO menuCategoryTO : menuLevels) {
            isByWord = isByWord && menuCategoryTO.getCategoryName().length() <= 2;
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(menuCategoryTO.getCategoryName()));
        }

        // The tab mode is picked from isByWord.
        mDataBinding.tabLayout.setTabMode(isByWord ? 1 : 0);
        // The adapter receives the same list the tabs were built from, which keeps tab index and
        // card index aligned.
        mAdapter.setMenuCategories(menuLevels);
        mAdapter.notifyDataSetChanged();
    }

}
