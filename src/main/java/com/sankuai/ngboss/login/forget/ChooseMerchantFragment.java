/*
 * Shows the merchants of one account in a searchable list and finishes the activity with a result
 * when one is picked. onInitBusinessView inflates and binds the layout, then initFromArguments
 * reads accountId and asks the view model to fetch merchants. It then sets up the list and search
 * box and observes merchantListData. Each delivered list is kept in merchantList as the full set;
 * typing filters it into the adapter by substring, and emptying the text puts the full set back.
 */
package com.sankuai.ngboss.login.forget;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.ui.divider.DividerHelper;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import android.arch.lifecycle.Observer;
import unnamed.EventTracker;
import unnamed.ChooseMerchantBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.login.forget.model.bean.MerchantItem;

/**
 * 选择商家
 */
public class ChooseMerchantFragment extends BaseStateFragment<IdentityCheckViewModel>
        implements MerchantAdapter.OnItemClickListener {

    private ChooseMerchantBinding binding;
    private MerchantAdapter merchantAdapter;
    /**
     * Full, unfiltered list from the view model; it is null until the first value arrives, and
     * while null, filtering does nothing.
     */
    private List<MerchantItem> merchantList;
    private String accountId;

    private void initView() {
        setTitle(getString(R.string.ng_forget_merchant_prompt_text));
        binding.merchantRecyclerView.addItemDecoration(DividerHelper.createDivider(getContext(), 1, R.drawable.ng_select_merchant_divider));
        binding.merchantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        merchantAdapter = new MerchantAdapter(getContext());
        merchantAdapter.setListener(this);
        binding.merchantRecyclerView.setAdapter(merchantAdapter);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text restores the full list and hides the no-result view whatever the
                // focus state, so clearSearch also brings the full list back.
                if (StringUtils.isEmpty(charSequence.toString())) {
                    getViewModel().noResultVisible.setValue(false);
                    merchantAdapter.setData(merchantList);
                }
                // Filtering and the clear button depend on focus: text changed while the field is
                // unfocused neither filters nor shows the button.
                if (binding.searchEdit.hasFocus()) {
                    if (!StringUtils.isEmpty(binding.searchEdit.getText().toString())) {
                        binding.clearButton.setVisibility(View.VISIBLE);
                        filterMerchants(binding.searchEdit.getEditableText().toString());
                    } else {
                        binding.clearButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Follows the same rule as onTextChanged: the clear button shows only while the
                // field has focus and holds text.
                if (!hasFocus) {
                    binding.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    if (!StringUtils.isEmpty(binding.searchEdit.getText().toString())) {
                        binding.clearButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.clearButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        binding.searchEdit.setOnEditorActionListener((v, i, event) -> {
            return hideKeyboardOnSearch(v, i, event);
        });
    }

    private void initFromArguments() {
        Bundle bundle = getArguments();
        // Without arguments the method stops before initView and initData, so no list, adapter or
        // observer is set up.
        if (bundle == null) {
            ELog.warn("ChooseMerchantFragment", "bundle 为空");
            return;
        }
        accountId = bundle.getString("accountId");
        // The fetch starts before initData observes merchantListData; LiveData still delivers the
        // latest value to the observer once the fragment is active, so an early result is not
        // lost.
        getViewModel().fetchMerchantList(accountId);
        // initView must run before initData because the observer writes into merchantAdapter,
        // which initView creates.
        initView();
        initData();
    }

    private void filterMerchants(String query) {
        // The search event is tracked on every filtered keystroke, even before merchant data has
        // arrived.
        EventTracker.report("b_eco_p1oiyzv0_mc", getPageCid());
        if (merchantList == null) {
            return;
        }
        List<MerchantItem> tempList = new ArrayList<>();
        for (MerchantItem item : merchantList) {
            // Matching is a case-sensitive substring test on the name. For example, with names
            // Alpha, Beta and alphabet, the query "lpha" gives Alpha and alphabet, while "A" gives
            // only Alpha. Items equal to one already kept are skipped.
            if (item.getName().contains(query) && !tempList.contains(item)) {
                tempList.add(item);
            }
        }
        // An empty result shows the no-result view, and the adapter still receives the empty list.
        if (tempList.size() == 0) {
            getViewModel().noResultVisible.setValue(true);
        } else {
            getViewModel().noResultVisible.setValue(false);
        }
        merchantAdapter.setData(tempList);
    }

    @Override
    public void onMerchantSelected(MerchantItem item, int position) {
        EventTracker.report("b_eco_w3nycq0m_mc", getPageCid());
        showToast(getString(R.string.ng_choose_merchant_success_prompt_text));
        // The chosen item and position are not used here; the activity finishes with a result
        // through ActivityNavigator.
        ActivityNavigator.finishWithResult(requireActivity());
    }

    public void clearSearch(View clearBtn) {
        // Clearing the editable fires onTextChanged with empty text, which restores the full list
        // and hides the no-result view.
        binding.searchEdit.getEditableText().clear();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = ChooseMerchantBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.setFragment(this);
        this.binding.setViewModel(this.getViewModel());
        initFromArguments();
        return this.binding.getRoot();
    }

    private void initData() {
        this.getViewModel().merchantListData.observe(this, new Observer<List<MerchantItem>>() {
            @Override
            public void onChanged(@Nullable List<MerchantItem> merchantList) {
                ChooseMerchantFragment.this.merchantList = merchantList;
                merchantAdapter.setData(ChooseMerchantFragment.this.merchantList);
            }
        });
    }

    private static boolean hideKeyboardOnSearch(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action is consumed, by hiding the keyboard and returning true; other
        // actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            NgKeyboardUtils.hideSoftInputFromView(view);
            return true;
        }
        return false;
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ea6h2e48";
    }

    @NonNull
    @Override
    protected IdentityCheckViewModel obtainViewModel() {
        // Scoped to this fragment, so this view model instance lives with the fragment and is not
        // the one IdentityCheckFragment obtains.
        return ViewModelProviders.of(this).get(IdentityCheckViewModel.class);
    }
}
