/*
 * Shows the about page, with links to two agreement web pages and a manual update check.
 * checkUpdate shows a loading dialog and asks UpgradeHelper for version info. onVersionInfo then
 * closes the dialog and either passes a newer version back to UpgradeHelper or shows an up-to-date
 * toast. The dialog and helper are created in onInitBusinessView, so checkUpdate depends on the
 * view having been built.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.baselibrary.eva.UpgradeHelper;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.databinding.AboutBinding;

public class BossAboutFragment extends BaseStateFragment {

    private AboutBinding binding;
    private LoadingDialog loadingDialog;
    private UpgradeHelper updateChecker;

    @Override
    @NonNull
    protected StateViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = AboutBinding.inflate(inflater, container, false);
        // Lets LiveData used in binding expressions update with this fragment's lifecycle.
        binding.setLifecycleOwner((LifecycleOwner) this);
        binding.setFragment(this);
        setTitle(getString(R.string.ng_about_title));

        loadingDialog = new LoadingDialog(requireContext());
        updateChecker = new UpgradeHelper(requireActivity());

        return binding.getRoot();
    }

    @NonNull
    protected StateViewModel createViewModel() {
        // A plain StateViewModel, because the page holds no data of its own.
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    public void openUserAgreement() {
        Router.openWebPage(getActivity(), "/web/fe.rms-app/boss/aggrement-1.html");
    }

    public void openPrivacyPolicy() {
        Router.openWebPage(getActivity(), "/web/fe.rms-app/boss/aggrement-2.html");
    }

    public void checkUpdate() {
        // The click is reported before the check starts, whatever its outcome.
        StatisticTracker.reportClick("b_eco_kboc5zdh_mc", getPageCid());

        loadingDialog.showWithMessage(ResourceUtils.getString(R.string.ng_upload_dialog));
        updateChecker.checkVersion(versionInfo -> onVersionInfo(versionInfo));
    }

    private void onVersionInfo(VersionInfo versionInfo) {
        // The dialog is dismissed first so it closes on every outcome.
        loadingDialog.dismiss();

        // A null result is treated the same as having no update.
        if (versionInfo != null && versionInfo.isUpdated) {
            updateChecker.onUpdateInfoBack(versionInfo);
        } else {
            showToast("当前应用已经是最新版本");
        }
    }

    /**
     * No retry action is offered for the error or empty states.
     */
    public void onErrorRetry() {

    }

    public void onEmptyRetry() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public String getPageCid() {
        // Page id sent with the update-check click report.
        return "c_eco_ng010019";
    }
}
