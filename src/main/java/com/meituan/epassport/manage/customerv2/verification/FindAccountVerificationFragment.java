/*
 * Shows the ways a user can prove identity to recover an account, and routes the chosen way to the
 * screen that handles it. The presenter is built in onCreate, and once the view exists it is asked
 * to load category info for the stored account. When that info arrives, the legal person's name
 * and hide flag are saved through AccountVerificationHelper. Rows are then built for the company
 * or personal verify type and shown in the RecyclerView. A row click saves the chosen way and then
 * adds a child fragment on the child back stack, or starts face verification directly for the
 * personal face way. onBackPressed pops those child screens, while forward and back steps between
 * pages go to the host's FindAccountListener.
 */
package com.meituan.epassport.manage.customerv2.verification;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;
import com.meituan.epassport.manage.customerv2.model.VerificationAdapterInfo;
import com.meituan.epassport.manage.customerv2.verification.face.FindAccountVerificationFaceFragment;
import com.meituan.epassport.manage.customerv2.verification.phone.FindAccountVerificationPhoneFragment;
import com.meituan.epassport.manage.customerv2.verification.proxy.FindAccountVerificationProxyFragment;
import com.meituan.epassport.manage.customerv2.verification.telicense.FindAccountVerificationTelicenseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountVerificationHelper;
import unnamed.AccountWayContract;
import unnamed.AccountWayPresenter;
import unnamed.CategoryView;
import unnamed.ErrorView;
import unnamed.FaceVerificationPresenter;
import unnamed.FeatureSwitch;
import unnamed.FindAccountListener;
import unnamed.Analytics;
import unnamed.LoadingView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.VerificationAdapter;

public class FindAccountVerificationFragment extends BaseFragment
        implements CategoryView, ErrorView, LoadingView {
    private TextView subheadView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter each time category info is shown.
     */
    private VerificationAdapter adapter;
    private TextView preButton;
    /**
     * Created in onCreate, which runs before onViewCreated calls initPresenter, so it is set when
     * the load starts.
     */
    private AccountWayContract presenter;
    /**
     * The attaching context itself, cast in onAttach; it is not cleared afterwards.
     */
    private FindAccountListener listener;

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_layout, container, false);
    }

    /**
     * Moves the flow forward through the host listener; does nothing if the fragment was never
     * attached.
     */
    @Override
    public void onVerifySuccess() {
        if (listener != null) {
            listener.onNext();
        }
    }

    @Override
    public void onCategoryLoaded(CategoryInfo categoryInfo) {
        showCategories(categoryInfo);
    }

    private void showCategories(CategoryInfo data) {
        // Null data leaves any list already shown unchanged.
        if (data == null) return;
        //将法人姓名存起来
        AccountVerificationHelper.saveLegalPersonName(getFragmentActivity(), data.getLegalPersonName());
        // Both values are saved before the rows are built, so they are stored even when the verify
        // type matches neither branch.
        AccountVerificationHelper.saveHideLegalPersonInfo(getFragmentActivity(), data.isHideLegalPersonInfo());
        List<VerificationAdapterInfo> items = new ArrayList<>();
        // Any verify type other than 1 or 2 leaves the list empty, so no rows are shown.
        int verifyType = AccountVerificationHelper.getVerifyType(getFragmentActivity());
        // 2: 企业, 1: 个人
        if (verifyType == 2) {
            items.addAll(buildCompanyItems(data));
        } else if (verifyType == 1) {
            items.addAll(buildPersonItems(data));
        }
        adapter = new VerificationAdapter(items);
        adapter.setOnItemClickListener(new VerificationAdapter.VerificationItemClickListener() {
            @Override
            public void onItemClick(VerificationAdapterInfo item) {
                // The row's mode string decides the next screen; see onCategorySelected.
                onCategorySelected(item.getFindCategoryMode());
            }
        });
        // Reset on every load together with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(Throwable throwable) {
        // Only a ServerException shows its message; any other throwable is ignored here.
        if (throwable instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) throwable).getErrorMsg());
        }
    }

    /**
     * Builds the company rows as a legal-person group, then an agent group, each with a type-1
     * header row. For example, company entries [COMPANY_LEGAL_PERSON_FACE, COMPANY_AGENT_MOBILE]
     * give: the legal-person header, the face row, the agent header, the agent row. A null or
     * empty company array gives an empty list.
     */
    private ArrayList<VerificationAdapterInfo> buildCompanyItems(CategoryInfo data) {
        ArrayList<VerificationAdapterInfo> items = new ArrayList<>();
        ArrayList<VerificationAdapterInfo> proxyList = new ArrayList<>();
        if (data.getCompany() != null && data.getCompany().length > 0) {
            for (String item : data.getCompany()) {
                // The electronic business license way is offered only while FeatureSwitch is
                // enabled.
                if ("COMPANY_LEGAL_PERSON_TELICENSE".equals(item) && !FeatureSwitch.isEnabled())
                    continue;
                VerificationAdapterInfo info = new VerificationAdapterInfo();
                Pair<String, String> nameHint = buildCategoryPair(item, data.getLegalPersonName());
                info.setFindCategoryModeName(nameHint.first);
                info.setFindCategoryMode(item);
                info.setFindCategoryName(data.getLegalPersonName());
                info.setFindCategoryHint(nameHint.second);
                info.setItemType(2);
                // Agent verification goes to its own group so that it is listed after all
                // legal-person rows.
                if ("COMPANY_AGENT_MOBILE".equals(item)) {
                    proxyList.add(info);
                } else {
                    items.add(info);
                }
            }
        }
        // A group header is added only when its group has at least one row, so no group ever shows
        // a header alone.
        if (items.size() > 0) {
            VerificationAdapterInfo legalPersonInfo = new VerificationAdapterInfo();
            legalPersonInfo.setItemType(1);
            legalPersonInfo.setFindCategoryModeName("我是法定代表人");
            items.add(0, legalPersonInfo);
        }
        if (proxyList.size() > 0) {
            VerificationAdapterInfo proxyInfo = new VerificationAdapterInfo();
            proxyInfo.setItemType(1);
            proxyInfo.setFindCategoryModeName("我是代理人");
            proxyList.add(0, proxyInfo);
        }

        // The header was added only to a non-empty list, so a size above one means at least one
        // agent row exists.
        if (proxyList.size() > 1) {
            items.addAll(proxyList);
        }
        return items;
    }

    /**
     * Personal rows come in the server's order, with no headers and no feature switch filtering,
     * each as a type-2 row.
     */
    private ArrayList<VerificationAdapterInfo> buildPersonItems(CategoryInfo data) {
        ArrayList<VerificationAdapterInfo> items = new ArrayList<>();
        if (data.getPerson() != null && data.getPerson().length > 0) {
            for (String item : data.getPerson()) {
                Pair<String, String> nameHint = buildCategoryPair(item, data.getLegalPersonName());
                VerificationAdapterInfo info = new VerificationAdapterInfo();
                info.setFindCategoryModeName(nameHint.first);
                info.setFindCategoryMode(item);
                info.setFindCategoryName(data.getLegalPersonName());
                info.setFindCategoryHint(nameHint.second);
                info.setItemType(2);
                items.add(info);
            }
        }

        return items;
    }

    /**
     * Returns a pair of row title and hint text for a mode key. The face and mobile hints format
     * the legal person's name into a string resource, while the license and agent hints ignore it.
     * Any other key returns null. getActivity() is used, so this needs the fragment to be
     * attached.
     */
    private Pair<String, String> buildCategoryPair(String key, String name) {
        switch (key) {
            case "COMPANY_LEGAL_PERSON_FACE":
                return new Pair<>("人脸识别验证", String.format(getActivity().getResources().getString(R.string.find_account_company_face), name));
            case "COMPANY_LEGAL_PERSON_MOBILE":
                return new Pair<>("手机号码验证", String.format(getActivity().getResources().getString(R.string.find_account_company_phone), name));
            case "COMPANY_LEGAL_PERSON_TELICENSE":
                return new Pair<>("电子营业执照验证", getActivity().getResources().getString(R.string.find_account_company_teltcense));
            case "PERSONAL_LEGAL_PERSON_FACE":
                return new Pair<>("人脸识别验证", String.format(getActivity().getResources().getString(R.string.find_account_person_face), name));
            case "PERSONAL_LEGAL_PERSON_MOBILE":
                return new Pair<>("身份信息验证", String.format(getActivity().getResources().getString(R.string.find_account_person_phone), name));
            case "COMPANY_AGENT_MOBILE":
                return new Pair<>("公司资质 + 授权书验证", getActivity().getResources().getString(R.string.find_account_company_agent));
        }
        return null;
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FindAccountListener, or this cast throws
        // ClassCastException.
        this.listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountWayPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this page counts as another view.
        Analytics.trackPageView(getFragmentActivity(), "42252051", "c_merchant_040rjogi");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before the listeners bind to them. The load starts last, so the
        // RecyclerView exists when results are shown.
        initViews(view);
        bindListeners();
        initPresenter();
    }

    private void bindListeners() {
        preButton.setOnClickListener(view -> onPreClick(view));
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.verification_account_way);
        subheadView = view.findViewById(R.id.verification_account_subhead);
        preButton = view.findViewById(R.id.pre_btn);
        // Type 1 gets the shop-manager wording; company and any unknown type get the
        // business-license wording.
        if (AccountVerificationHelper.getVerifyType(getFragmentActivity()) == 1) {
            subheadView.setText("若您店铺的负责人已更换，请联系销售或客服处理");
        } else {
            subheadView.setText("若您公司的营业执照已更换，请联系销售或客服处理");
        }
    }

    private void onPreClick(View view) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onCategorySelected(String findAccountWay) {
        // The header rows built above never set a mode, so a null or empty mode sends the user
        // back a step instead of opening a screen.
        if (TextUtils.isEmpty(findAccountWay)) {
            if (listener != null) {
                listener.onPrevious();
            }
            return;
        }
        // The way is saved before dispatch, even for modes the switch below does not handle.
        saveAccountWay(findAccountWay);
        switch (findAccountWay) {
            case "PERSONAL_LEGAL_PERSON_MOBILE":
            case "COMPANY_LEGAL_PERSON_MOBILE":
                switchChildFragment(new FindAccountVerificationPhoneFragment(), findAccountWay);
                break;
            case "PERSONAL_LEGAL_PERSON_FACE":
                // Personal face verification has no child screen. A new presenter takes this
                // fragment as its view, so this fragment's own loading and onVerifySuccess handle
                // the result.
                new FaceVerificationPresenter(this).startFaceVerification();
                break;
            case "COMPANY_LEGAL_PERSON_TELICENSE":
                switchChildFragment(new FindAccountVerificationTelicenseFragment(), findAccountWay);
                break;
            case "COMPANY_LEGAL_PERSON_FACE":
                switchChildFragment(new FindAccountVerificationFaceFragment(), findAccountWay);
                break;
            case "COMPANY_AGENT_MOBILE":
                switchChildFragment(new FindAccountVerificationProxyFragment(), findAccountWay);
                break;
        }
    }

    /**
     * The way string is used as the tag, so choosing the same way again first removes the earlier
     * fragment with that tag. commitAllowingStateLoss lets this run after state is saved, at the
     * cost of the change not being restored.
     */
    private void switchChildFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment caller = fragmentManager.findFragmentByTag(tag);
        // Flushes pending child transactions before the remove and add are queued.
        fragmentManager.executePendingTransactions();
        if (caller != null) {
            fragmentManager.beginTransaction().remove(caller).commitAllowingStateLoss();
        }
        fragmentManager.beginTransaction()
                .add(R.id.constraint, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    private void saveAccountWay(String findAccountWay) {
        AccountVerificationHelper.saveFindAccountWay(getActivity(), findAccountWay);
    }

    /**
     * 点击回退事件 点击返回上一步
     *
     * @return 子页面出栈时返回 true
     */
    @Override
    public boolean onBackPressed() {
        // Returns false when no child screen is open, leaving the back press to the caller.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }


    private void initPresenter() {
        // The result comes back through the CategoryView callbacks onCategoryLoaded and onError.
        presenter.loadCategoryInfo(AccountVerificationHelper.getAccountInfo(getActivity()));
    }
}
