/*
 * Explains a change to the business-day settlement rule, using a tip passed as a JSON string under
 * the "bussiness_tip" argument. onInitBusinessView inflates the binding, parses the argument and
 * then runs initView. If the tip is missing, or fails hasThreeHistories, the page hides its
 * content and closes at once. Otherwise bindHeader writes the summary text, and bindTimeAxis fills
 * the timeline labels from histories 0, 1 and 2. Every back exit posts FinishPageEvent.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTip;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel.MerchantInfoViewModel;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppEventBus;
import unnamed.BussinessTipFragmentBinding2;
import unnamed.FinishPageEvent;
import unnamed.SettlementTimeTipsItemBinding;
import unnamed.ChinaDateUtils;
import unnamed.DateUtils;
import unnamed.JsonUtils3;
import unnamed.MerchantInfoBuilder;
import unnamed.SummaryTextBinding;

public final class BussinessTipFragment extends BaseStateFragment<MerchantInfoViewModel> {

    public BussinessTipFragmentBinding2 binding;

    @NotNull
    public final BussinessTipFragmentBinding2 getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull BussinessTipFragmentBinding2 binding) {
        this.binding = binding;
    }

    @Nullable
    private BussinessTipTO bussinessTip;

    private final int firstIndex = 0;

    private final int secondIndex = 1;

    private final int thirdIndex = 2;

    /**
     * 24 × 60 × 60 × 1000 milliseconds, used to step one day past the third period.
     */
    private final long oneDayMillis = 86400000L;

    private final void initArguments() {
        Bundle arg = this.getArguments();
        if (arg != null) {
            String bt = arg.getString("bussiness_tip");
            if (bt != null) {
                // Stays null when the argument is absent, which initView treats as a failed
                // request.
                this.bussinessTip = JsonUtils3.fromJson(bt, BussinessTipTO.class);
            }
        }

    }

    @SuppressLint({"SetTextI18n"})
    private final void initView() {
        this.setTitle(this.getResources().getString(R.string.ng_shop_info_poi_business_settlement_tip_title));
        // With the back view hidden, the tip button, which calls onBackPressed, is the visible way
        // to leave.
        this.setBackViewVisibility(false);
        this.getBinding().tipButton.setOnClickListener((v) -> {
            this.onBackPressed();
        });
        BussinessTipTO tip = this.bussinessTip;
        if (tip != null) {
            this.getBinding().tipView.tipsLayout.setVisibility(View.VISIBLE);
            // The bind methods read histories 0 to 2, so they run only after this check passes.
            if (MerchantInfoBuilder.instance.hasThreeHistories(tip)) {
                SettlementTimeTipsItemBinding header = this.getBinding().tipView;
                this.bindHeader(tip, header);
            } else {
                this.getBinding().tipView.tipsLayout.setVisibility(View.GONE);
                this.getBinding().tipButton.setVisibility(View.GONE);
                // A tip without three histories closes the page silently, with no toast, unlike
                // the missing-tip case below.
                this.onBackPressed();
            }
        } else {
            this.getBinding().tipView.tipsLayout.setVisibility(View.GONE);
            this.getBinding().tipButton.setVisibility(View.GONE);
            this.showToast("请求失败");
            this.onBackPressed();
        }

    }

    @SuppressLint({"SetTextI18n"})
    private final void bindHeader(BussinessTipTO bussinessTip, SettlementTimeTipsItemBinding head) {
        // The same guard as in initView, so this method also reads indexes 0 to 2 only after the
        // check.
        if (!MerchantInfoBuilder.instance.hasThreeHistories(bussinessTip)) {
            return;
        }

        BussinessTip first = bussinessTip.getHistories().get(this.firstIndex);
        BussinessTip second = bussinessTip.getHistories().get(this.secondIndex);
        BussinessTip third = bussinessTip.getHistories().get(this.thirdIndex);
        // The date of the day after the third period's end value; the final text line says that
        // rules from this date on follow the third period.
        Date nextDate = DateUtils.toDate(third.getBusinessEndZero() + this.oneDayMillis);
        head.contentView.setText(this.getBinding().getRoot().getContext().getResources().getString(R.string.ng_shop_info_bussiness_time_tip_title, new Object[]{third.getClearTimeStr()}));
        // Builds one line per history as "· 营业日期{dayPeriod}：{timePeriod}；" and then starts a
        // fourth line for the date that follows.
        StringBuilder builder = (new StringBuilder()).append("· 营业日期").append(first.getDayPeriod()).append("：").append(first.getTimePeriod()).append("；\n").append("· 营业日期").append(second.getDayPeriod()).append("：").append(second.getTimePeriod()).append("；\n").append("· 营业日期").append(third.getDayPeriod()).append("：").append(third.getTimePeriod()).append("；\n").append("· 营业日期");
        StringBuilder withMonth = builder.append(ChinaDateUtils.formatDate(nextDate, "M")).append("月");
        // For a nextDate with month 3 and day 6, the line ends "3月6日及以后日期，同{third
        // dayPeriod}的统计规则一致。".
        String content = withMonth.append(ChinaDateUtils.formatDate(nextDate, "d")).append("日及以后日期，同").append(third.getDayPeriod()).append("的统计规则一致。").toString();
        head.titleView.setText(content);
        SummaryTextBinding timeAxis = head.includedLayout;
        this.bindTimeAxis(bussinessTip, timeAxis);
    }

    @SuppressLint({"SetTextI18n"})
    private final void bindTimeAxis(BussinessTipTO bussinessTip, SummaryTextBinding timeAxis) {
        if (!MerchantInfoBuilder.instance.hasThreeHistories(bussinessTip)) {
            return;
        }

        BussinessTip first = bussinessTip.getHistories().get(this.firstIndex);
        BussinessTip second = bussinessTip.getHistories().get(this.secondIndex);
        BussinessTip third = bussinessTip.getHistories().get(this.thirdIndex);
        // Clear times go to the first, fifth and sixth labels, and day periods go to the second,
        // third and fourth labels; the label names do not follow history order.
        timeAxis.firstLabel.setText(first.getClearTimeStr());
        timeAxis.fifthLabel.setText(second.getClearTimeStr());
        timeAxis.sixthLabel.setText(third.getClearTimeStr());
        timeAxis.secondLabel.setText(first.getDayPeriod());
        timeAxis.thirdLabel.setText(second.getDayPeriod());
        timeAxis.fourthLabel.setText(third.getDayPeriod());
    }

    /**
     * Posts FinishPageEvent on every exit through back, including the automatic close in
     * initView.
     */
    @Override
    public boolean onBackPressed() {
        AppEventBus.getDefault().post(new FinishPageEvent());
        return super.onBackPressed();
    }

    @Override
    @NotNull
    protected MerchantInfoViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(MerchantInfoViewModel.class);
        return (MerchantInfoViewModel)viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewParent) {
        // initArguments must run before initView, because initView reads bussinessTip to decide
        // whether to show the tip or close the page.
        this.setBinding(BussinessTipFragmentBinding2.inflate(inflater, viewParent, false));
        this.initArguments();
        this.initView();
        View root = this.getBinding().getRoot();
        return root;
    }
}
