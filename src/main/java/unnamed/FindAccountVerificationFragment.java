/*
 * Lists the account-recovery methods the presenter supplies and opens a verification step for the
 * one the user taps. onCreate builds a CategoryPresenter. onViewCreated binds the views and asks
 * the presenter for categories for the account id kept in the activity's view model, and the
 * presenter answers through showCategory, showError and the loading methods. The activity-scoped
 * view model is shared state: its check type picks company or person items, and the chosen mode,
 * legal person name and hide flag are written back for later steps. Steps opened as child
 * fragments go on this fragment's own back stack, which isEnabled unwinds one entry at a time.
 */
package unnamed;

import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

import android.content.Context;
import android.util.Pair;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.manage.customerv2.model.CategoryInfo;
import com.meituan.epassport.manage.customerv2.model.VerificationAdapterInfo;

import java.util.ArrayList;

/**
 * Lists the ways to recover an account for the current binding type and opens the chosen
 * verification step. The host activity must implement FindAccountListener.
 */
public class FindAccountVerificationFragment extends LoadingFragment
        implements CategoryView, Toggleable2, DismissListener {

    /**
     * Created in onCreate, so it already exists when onViewCreated calls loadPresenterData.
     */
    private CategoryPresenterContract presenter;
    private RecyclerView accountWayList;
    private TextView subheadView;
    private TextView preButton;
    /**
     * Replaced by a new adapter each time showCategory receives non-null data.
     */
    private VerificationAdapter categoryAdapter;
    /**
     * Set in onAttach; onDismiss and the previous button forward navigation to it, and both skip
     * the call while it is null.
     */
    private FindAccountListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.customer_find_account_verification_layout,
                container,
                false);
    }

    @Override
    public void onDismiss(){
        if(listener != null)
        {
            listener.onNext();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement FindAccountListener.
        listener = (FindAccountListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CategoryPresenter(this);
    }

    /**
     * Sends a tracking event with the activity and two fixed identifiers each time the fragment
     * starts, including on return from another screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper.trackEventBasic(getActivity2(), "42252051", "c_merchant_040rjogi");
    }

    /**
     * bindViews must run before loadPresenterData, because showCategory later writes into
     * accountWayList and the presenter may answer at once.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupListeners();
        loadPresenterData();
    }

    /**
     * The account id is read from the activity view model on every call, so a reload uses the
     * current id.
     */
    private void loadPresenterData() {
        presenter.loadCategory(FindAccountViewModelAccessor.getAccountId(getActivity()));
    }

    private void setupListeners() {
        preButton.setOnClickListener(this::onPreClick);
    }

    private void bindViews(View view) {
        accountWayList = view.findViewById(IdRes4.verification_account_way);
        subheadView = view.findViewById(IdRes4.verification_account_subhead);
        preButton = view.findViewById(IdRes4.pre_btn);
        // Check type 1 shows the hint that the shop's person in charge has changed. Any other
        // value, including 2, shows the hint that the business licence has changed.
        if(FindAccountViewModelAccessor.getCheckType(getActivity2()) == 1){
            subheadView.setText("若您店铺的负责人已更换，请联系销售或客服处理");
        }else{
            subheadView.setText("若您公司的营业执照已更换，请联系销售或客服处理");
        }
    }


    @Override
    public void showCategory(CategoryInfo categoryInfo) {
        bindCategoryInfo(categoryInfo);
    }

    /**
     * Null data leaves the current list as it is. The legal person name and hide flag go into the
     * view model before the rows are built. Check type 2 builds company rows, 1 builds person
     * rows, and any other value gives an empty list.
     */
    private void bindCategoryInfo(CategoryInfo info) {
        if (info == null) {
            return;
        }
        FindAccountViewModelAccessor.setLegalPersonName(getActivity2(), info.getLegalPersonName());
        FindAccountViewModelAccessor.setHideLegalPersonInfo(getActivity2(), info.isHideLegalPersonInfo());
        ArrayList<VerificationAdapterInfo> items = new ArrayList<>();
        int bindingType = FindAccountViewModelAccessor.getCheckType(getActivity2());
        if (bindingType == 2) {
            items.addAll(buildCompanyItems(info));
        }
        else if (bindingType == 1) {
            items.addAll(buildPersonItems(info));
        }

        categoryAdapter = new VerificationAdapter(items);
        categoryAdapter.setOnItemClickListener(new VerificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VerificationAdapterInfo categoryInfo) {
                // A row with no mode set, such as a header, reaches onCategorySelected with an
                // empty mode and reloads the categories if it is clicked.
                onCategorySelected(categoryInfo.getFindCategoryMode());
            }
        });

        // Each call sets a new layout manager and adapter, replacing the earlier ones.
        accountWayList.setLayoutManager(new LinearLayoutManager(getContext()));
        accountWayList.setAdapter(categoryAdapter);

    }

    private ArrayList<VerificationAdapterInfo> buildCompanyItems(CategoryInfo info) {
        ArrayList<VerificationAdapterInfo> infos = new ArrayList<>();
        ArrayList<VerificationAdapterInfo> proxyInfoList = new ArrayList<>();
        if (info.getCompany() != null && info.getCompany().length > 0) {

            String[] categories = info.getCompany();
            for (String value: categories) {
                // The electronic business-licence mode is dropped unless ApiServiceHolder reports
                // it enabled.
                if ("COMPANY_LEGAL_PERSON_TELICENSE".equals(value)) {
                    if (!ApiServiceHolder.isTelicenseEnabled()) {
                        continue;
                    }
                }
                Pair<String, String> hint;
                hint = getHintPair(value, info.getLegalPersonName());
                VerificationAdapterInfo adapterInfo = new VerificationAdapterInfo();
                adapterInfo.setFindCategoryModeName(hint.first);
                adapterInfo.setFindCategoryMode(value);
                adapterInfo.setFindCategoryName(info.getLegalPersonName());
                adapterInfo.setFindCategoryHint(hint.second);
                adapterInfo.setItemType(2);
                // The agent mode goes to its own list so it is appended after every representative
                // row.
                if ("COMPANY_AGENT_MOBILE".equals(value)) {
                    proxyInfoList.add(adapterInfo);
                } else {
                    infos.add(adapterInfo);
                }
            }
        }

        // The header goes in at index 0 only when at least one representative row exists.
        if (infos.size() > 0) {
            VerificationAdapterInfo adapterInfo = new VerificationAdapterInfo();
            adapterInfo.setItemType(1);
            adapterInfo.setFindCategoryModeName("我是法定代表人");
            infos.add(0, adapterInfo);
        }

        if (proxyInfoList.size() > 0) {
            VerificationAdapterInfo adapterInfo = new VerificationAdapterInfo();
            adapterInfo.setItemType(1);
            adapterInfo.setFindCategoryModeName("我是代理人");
            proxyInfoList.add(0, adapterInfo);
        }

        // The header is added only to a non-empty list, so the size is at least 2 whenever the
        // agent mode was present, and the block is appended in that case.
        if (proxyInfoList.size() > 1) {
            infos.addAll(proxyInfoList);
        }

        return infos;
    }

    /**
     * Person rows get no header; each mode becomes one type-2 row, in array order.
     */
    private ArrayList<VerificationAdapterInfo> buildPersonItems(CategoryInfo info) {
        ArrayList<VerificationAdapterInfo> infos = new ArrayList<>();

        if (info.getPerson() != null && info.getPerson().length > 0) {
            String[] categories = info.getPerson();
            for (String value: categories) {
                Pair<String, String> hint;
                hint = getHintPair(value, info.getLegalPersonName());
                VerificationAdapterInfo adapterInfo = new VerificationAdapterInfo();
                adapterInfo.setFindCategoryModeName(hint.first);
                adapterInfo.setFindCategoryMode(value);
                adapterInfo.setFindCategoryName(info.getLegalPersonName());
                adapterInfo.setFindCategoryHint(hint.second);
                adapterInfo.setItemType(2);
                infos.add(adapterInfo);
            }
        }
        return infos;
    }

    /**
     * Gives the row title and the hint text for a mode. The face and mobile templates take the
     * legal person name through String.format, while the licence and agent hints are used as they
     * are. A mode not listed returns null.
     */
    private Pair<String,String> getHintPair(String value, String legalPersonName) {
        Pair<String, String> hint;
        switch (value) {
            case "COMPANY_LEGAL_PERSON_FACE":
                hint = new Pair<>("人脸识别验证",
                        String.format(getActivity().getResources().getString(R.string.find_account_company_face), legalPersonName));
                break;
            case "PERSONAL_LEGAL_PERSON_FACE":
                hint = new Pair<>("人脸识别验证",
                        String.format(getActivity().getResources().getString(R.string.find_account_person_face), legalPersonName));
                break;
            case "COMPANY_LEGAL_PERSON_TELICENSE":
                hint = new Pair<>("电子营业执照验证",
                        getActivity().getResources().getString(R.string.find_account_company_teltcense));
                break;
            case "COMPANY_LEGAL_PERSON_MOBILE":
                hint = new Pair<>("手机号码验证",
                        String.format(getActivity().getResources().getString(R.string.find_account_company_phone), legalPersonName));
                break;
            case "PERSONAL_LEGAL_PERSON_MOBILE":
                hint = new Pair<>("身份信息验证",
                        String.format(getActivity().getResources().getString(R.string.find_account_person_phone), legalPersonName));
                break;
            case "COMPANY_AGENT_MOBILE":
                hint = new Pair<>("公司资质 + 授权书验证",
                        getActivity().getResources().getString(R.string.find_account_company_agent));
                break;
            default:
                hint = null;
                break;
        }
        return hint;
    }

    /**
     * Removes any fragment already tagged with this category, then adds the new one to the
     * container under the same tag, so at most one screen per category is attached.
     * executePendingTransactions first runs any commits already queued. commitAllowingStateLoss
     * lets the switch go ahead even after the host has saved its state. The back-stack entry is
     * named after the category so isEnabled can pop it.
     */
    private void switchChildFragment(Fragment newFragment, String category) {
        FragmentManager fm = getChildFragmentManager();
        Fragment currentFragment = fm.findFragmentByTag(category);
        fm.executePendingTransactions();
        if (currentFragment != null) {
            fm.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        fm.beginTransaction().add(IdRes4.constraint, newFragment, category).addToBackStack(category).commitAllowingStateLoss();
    }

    private void onPreClick(View view) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    /**
     * The chosen mode is saved to the view model before navigation so the opened step can read it.
     * Person face verification is started through FaceVerifyLauncher instead of a child fragment.
     * Both mobile modes use FindAccountPhoneFragment and differ only in the saved mode and tag. A
     * mode not listed here is saved but opens nothing.
     */
    private void onCategorySelected(String category) {
        if (TextUtils.isEmpty(category)) {
            loadPresenterData();
            return;
        }
        saveCategory(category);
        switch (category) {
            case "PERSONAL_LEGAL_PERSON_FACE":
                new FaceVerifyLauncher(this).start();
                break;
            case "PERSONAL_LEGAL_PERSON_MOBILE":
                switchChildFragment(new FindAccountPhoneFragment(), "PERSONAL_LEGAL_PERSON_MOBILE");
                break;
            case "COMPANY_LEGAL_PERSON_TELICENSE":
                switchChildFragment(new LicenseVerifyFragment(), "COMPANY_LEGAL_PERSON_TELICENSE");
                break;
            case "COMPANY_LEGAL_PERSON_MOBILE":
                switchChildFragment(new FindAccountPhoneFragment(), "COMPANY_LEGAL_PERSON_MOBILE");
                break;
            case "COMPANY_AGENT_MOBILE":
                switchChildFragment(new ProxyAuthFragment(), "COMPANY_AGENT_MOBILE");
                break;
            case "COMPANY_LEGAL_PERSON_FACE":
                switchChildFragment(new FindAccountVerificationFaceFragment(), "COMPANY_LEGAL_PERSON_FACE");
                break;
            default:
                break;
        }
    }

    private void saveCategory(String category) {
        FindAccountViewModelAccessor.setFindCategory(getActivity(), category);
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public void showError(Throwable throwable) {
        // Only a ServerException shows a toast, using its server message; other throwables show
        // nothing here.
        if (throwable instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) throwable).getErrorMessage());
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading2() {
        setLoadingVisible(false);
    }

    /**
     * Pops the most recent child step and returns true; it returns false when this fragment's back
     * stack is empty.
     */
    @Override
    public boolean isEnabled() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }
}
