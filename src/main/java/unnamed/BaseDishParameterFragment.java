/*
 * Hosts a shared screen for creating or renaming a dish parameter category. The screen opens its
 * detail page once the view model reports a result. onInitBusinessView inflates the binding and
 * then calls readArguments, which reads the title, action, source and related label, wires the
 * name watcher, sets the view model's loading state, and hands off to the subclass's initView
 * before registering observers. Saving checks the name and then calls submitAdd or submitEdit in
 * the subclass, chosen by the "add" or "edit" action. The view model's selectedId and toastMessage
 * then decide whether this page only closes or is replaced by the category detail page.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryDetailActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;

/**
 * 菜品参数管理通用页面
 **/
public abstract class BaseDishParameterFragment<T extends BaseDishParameterViewModel> extends BaseStateFragment<T> {

    /**
     * Assigned in onInitBusinessView before readArguments runs, because readArguments, the text
     * watcher and onConfirmClick all read views from it.
     */
    protected DishMethodCategoryManagerBinding binding;

    /**
     * 字段名称，用于提示文案
     */
    public String fieldName;

    // "add" 新增，"edit" 编辑
    protected String action;

    public String title;

    /**
     * Value of the "from" argument; "from_choose" makes a reported selection only close this page
     * instead of opening the detail page.
     */
    private String fromSource;

    /**
     * Read with Bundle.get and a cast, so the caller must store a FieldLabelInfo, or nothing,
     * under "dishRelated", or the cast throws ClassCastException.
     */
    public FieldLabelInfo dishRelated;


    private void readArguments() {
        Bundle bundle = getArguments();

        // With no arguments nothing else here runs: no text watcher, no loading state, no initView
        // and no observers.
        if (bundle == null) {
            return;
        }

        setTitle(bundle.getString("title"));
        dishRelated = (FieldLabelInfo) bundle.get("dishRelated");
        action = bundle.getString("action");
        fromSource = bundle.getString("from");
        // 隐藏标题栏右侧按钮
        setRightVisibility(false);
        // 监听编辑框文字，输入后让保存按钮变得可点击
        binding.nameEdit.addTextWatcher(new NameTextWatcher());

        // 单店或新增模式时置为 true
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        // The merchant's single-store flag is applied first and add mode then overrides it. For
        // example, a chain merchant in add mode sets false and then true.
        if (currentMerchant != null) {
            getViewModel().loadingState.setValue(currentMerchant.isSinglePoi());
        }
        if("add".equals(action)) {
            getViewModel().loadingState.setValue(Boolean.TRUE);
        }

        // Runs after the arguments are read, so subclasses already see title, action and
        // dishRelated.
        initView();

        observeViewModel();
    }

    private void observeViewModel() {
        // Both observers are tied to this fragment's lifecycle; a null id is ignored.
        getViewModel().selectedId.observe(this, new DataObserver<Long>() {
            @Override
            public void onChanged(@Nullable Long id) {
                if (id != null) {
                    if("from_choose".equals(fromSource)) {
                        // 仅关闭当前页面
                        postFinishPage();
                    } else {
                        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", getCode());
                        bundle.putString("name", StringUtils2.trimToEmpty(binding.nameEdit.getText()));
                        bundle.putLong("mId", id);
                        intent.putExtras(bundle);
                        // The host activity is finished before the detail page starts, so the
                        // detail page takes this page's place rather than stacking on it.
                        getActivity().finish();
                        startActivity(intent);
                    }
                }
            }
        });
        getViewModel().toastMessage.observe(this, new DataObserver<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                // Every emitted message opens the detail page with the message as its name and no
                // "mId" extra.
                Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", message);
                bundle.putInt("code", getCode());
                intent.putExtras(bundle);
                getActivity().finish();
                startActivity(intent);
            }
        });
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false; the root is returned for the base fragment to place.
        binding = DishMethodCategoryManagerBinding.inflate(inflater, container, false);
        // Lets LiveData used in the layout's bindings update while this fragment is active.
        binding.setLifecycleOwner(this);
        binding.setCategory(this);
        binding.setViewModel(getViewModel());
        // Must follow inflation, since readArguments uses binding.
        readArguments();
        return binding.getRoot();
    }

    /**
     * Subclass hook, called once per successful readArguments after the arguments are stored.
     */
    protected abstract void initView();

    @Override
    public void onFragmentAdd() {
        // Starts disabled; NameTextWatcher enables it once the name is not blank.
        binding.saveButton.setEnabled(false);
    }

    @Override
    public void onFragmentRemove() {

    }

    class NameTextWatcher implements TextWatcher {

        /**
         * 如果输入框有文字，让保存按钮变成可点击
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the whole field rather than the changed slice s, so whitespace-only text
            // keeps saving disabled.
            if (!StringUtils2.isBlank(binding.nameEdit.getText().toString())) {
                binding.saveButton.setEnabled(true);
            } else {
                binding.saveButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 保存按钮
     */
    public void onConfirmClick(View view) {
        // Checked again at click time, so a blank name only shows the fieldName-based message.
        if (StringUtils2.isBlank(binding.nameEdit.getText())) {
            showToast(fieldName + "不可为空");
            return;
        }
        // Any action other than "add" or "edit" only logs an error and submits nothing.
        switch (action) {
            case "add":
                submitAdd();
                break;
            case "edit":
                submitEdit();
                break;
            default:
                ELog.error("BaseDishParameterCategoryFragment", "错误的action");
        }
    }

    protected abstract void submitEdit();

    protected abstract void submitAdd();

    /**
     * Passed as the "code" extra to the detail page by both observers.
     */
    protected abstract int getCode();
}
