/*
 * Batch dish deletion page built on the shared dish selection fragment. onCreate turns the JSON
 * "params" argument into a selection request and copies its limits into the arguments, which
 * getSelectConfig and the adapter then use. The delete button checks the selection, asks for
 * confirmation and passes the chosen dishes to the view model. The view model's two LiveData
 * streams report back: a success flag shows a toast and leaves the page, and a detail message
 * opens a failure dialog. Leaving either finishes the activity and posts a dish refresh event when
 * the MRN control is enabled, or pops back to the dish library.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.BatchDeleteViewModel;
import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.mrn.MrnNativeEvent;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 菜品批量删除页面
 */
public class BatchDeleteFragment extends AbstractDishSelectFragment<BatchDeleteViewModel> {


    /**
     * Stays null when the arguments have no "params" or the JSON cannot be parsed, and it is
     * passed to DishRequestProvider as it is.
     */
    private SelectDishRequest selectRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("params");
            ELog.warn("BatchDeleteFragment", "onCreate called data :" + json);
            if (json != null) {
                selectRequest = JsonUtils3.fromJson(json, SelectDishRequest.class);
                if (selectRequest != null) {
                    // The batch codes, filter key and optional limit are copied under the
                    // selector's argument keys. MAX_SELECT_COUNT is written only when a limit is
                    // present, so any existing value stays otherwise.
                    bundle.putIntegerArrayList("DISH_BATCH_CODES", selectRequest.getBatchCodes());
                    bundle.putString("DISH_FIELD_PERMISSION_KEY", selectRequest.getFilterKey());
                    if (selectRequest.getLimitCount() != null) {
                        bundle.putInt("MAX_SELECT_COUNT", selectRequest.getLimitCount());
                    }
                }
            }
        }
        // This runs after the arguments are filled in, so the superclass's onCreate already sees
        // the copied values.
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    protected DishItemAdapter createMenuSelectAdapter() {
        // The adapter, the single-dish selector and the group adapter all share one adapter
        // instance, and the selector is restricted by the page's permission key.
        mDishMenuSelectAdapter = new DishMenuSelectAdapter(getViewModel(), getMaxSelectCount(), getMaxSelectCountText(), getAllSelectCountText());

        SingleDishSelector singleSelector = new SingleDishSelector(mDishMenuSelectAdapter, getSelectConfig());
        singleSelector.setPermissionKey(getPermissionKey());
        mDishMenuSelectAdapter.setSingleSelector(singleSelector, new DishGroupItemAdapter(mDishMenuSelectAdapter));
        // 传递默认选中
        if (getSelectConfig().getFilterType() == FilterType.NO_FILTER) {
            // Preselected ids are applied only when the request uses no filter. With any other
            // filter type, the page starts with nothing selected.
            mDishMenuSelectAdapter.setDefaultSelectItems2(getSelectConfig().getIds());
        }
        return mDishMenuSelectAdapter;
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // After the base view is built, the next button is relabelled as delete, its click goes to
        // onDeleteClick, and both view model results are observed for the life of this fragment.
        super.onInitBusinessView(inflater, container);
        // 标题的删除文案
        mCommonBinding.ngNext.setText(StringRes3.ng_dish_batch_delete);
        // 删除按钮
        setNextClickListener(this::onDeleteClick, false);
        // 删除结果通知
        getViewModel().batchSelected.observe(this, this::onBatchDeleteResult);
        // 详情弹窗通知
        getViewModel().deleteResult.observe(this, this::onDetailReceived);
        return mCommonBinding.getRoot();
    }

    @NonNull
    @Override
    protected BatchDeleteViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BatchDeleteViewModel.class);
    }

    @NonNull
    @Override
    public DishCombineQuery getSelectConfig() {
        // A new provider is made on each call from the current request, so it reflects what
        // onCreate parsed.
        return new DishRequestProvider(selectRequest);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010127";
    }

    /**
     * 展示删菜的具体失败文案
     */
    private void onDetailReceived(DishDetailMsg detailMsg) {
        showDishDetailDialog(detailMsg);
    }

    /**
     * 展示删除结果的具体 toast 提示
     */
    private void onBatchDeleteResult(Boolean result) {
        // A null result counts as false, so only an explicit true shows the toast and leaves the
        // page.
        if (NgBoxUtils.booleanOrDefault(result, false)) {
            showToast(getResources().getString(StringRes3.ng_dish_batch_success));
            // The exit is posted to the front of the current thread's queue, so it runs after this
            // callback returns and ahead of other pending messages.
            new Handler().postAtFrontOfQueue(this::exitPage);
        }
    }

    /**
     * 提示删除操作的失败信息
     */
    private void showDishDetailDialog(DishDetailMsg detailMsg) {
        if (detailMsg != null) {
            // Each message line is left empty when its part is empty; otherwise it gets a label
            // prefix. A null message shows no dialog.
            new DishDetailDialog.Builder().setTitle(detailMsg.getBriefMsg())
                    .setMessageOne(detailMsg.getCombo().isEmpty() ? "" : "涉及套餐：" + detailMsg.getCombo())
                    .setMessageTwo(detailMsg.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + detailMsg.getBanquet())
                    .setMessageThree(detailMsg.getGoods().isEmpty() ? "" : "当前菜品：" + detailMsg.getGoods())
                    .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
                    .withConfirmListener(lambdaParam -> onDetailConfirm(lambdaParam))
                    .create(getContext()).show();
        }
    }

    private static void onDetailConfirm(Dialog lambdaParam) {
        lambdaParam.dismiss();
    }

    private void exitPage() {
        // When the MRN control is enabled, the page is already finished, so the library fallback
        // is skipped.
        if (finishWithRefresh()) {
            return;
        }
        navigateBackToLibrary((BaseView) getActivity());
    }

    /**
     * 删除是否确认
     */
    private void showBatchDeleteConfirm(List<DishItemVO> selectedDishes) {
        // When feature 10030 is off, no dialog appears, and the click deletes nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10030)) {
            return;
        }
        BatchDeleteFragment self = this;
        ConfirmDialog2.builder().setParams(ResourceUtils.getString(StringRes3.ng_dish_batch_delete_tip))
                .setCancelText(ResourceUtils.getString(StringRes3.ng_cancel_text))
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_confirm_text))
                .setCancelListener(lambdaParam -> onConfirmCancel(lambdaParam))
                .setConfirmListener(lambdaParam -> self.onDeleteConfirmed(selectedDishes, lambdaParam))
                .build(getActivity()).show();
    }

    private static void onConfirmCancel(Dialog lambdaParam) {
        // 取消操作
        lambdaParam.dismiss();
    }

    /**
     * The dialog is dismissed first and the list is checked again, so an empty list only closes
     * the dialog.
     */
    private void onDeleteConfirmed(List selectedDishes, Dialog lambdaParam) {
        lambdaParam.dismiss();
        if (CollectionUtils6.isCollectionEmpty(selectedDishes)) {
            return;
        }
        // The outcome comes back through the observed batchSelected and deleteResult streams.
        getViewModel().deleteDishes(selectedDishes);
    }

    /**
     * 删除按钮点击，传递选中的菜品列表
     *
     * @param v view
     */
    private void onDeleteClick(View v) {
        List<DishItemVO> selectedDishes = getSelectedDishes();
        // A null or empty selection only shows a toast asking the user to pick dishes.
        if (CollectionUtils6.isCollectionEmpty(selectedDishes)) {
            showToast(getString(StringRes3.ng_please_select_dish));
            return;
        }
        showBatchDeleteConfirm(selectedDishes);
    }

    /**
     * Returns false when the MRN control is off. Otherwise it finishes the host with RESULT_OK and
     * result=1, or calls finishPage when it is detached, and then returns true.
     */
    private boolean finishWithRefresh() {
        if (!MrnControlHolder.INSTANCE.isEnabled()) {
            return false;
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("result", 1));
            getActivity().finish();
        } else {
            finishPage();
        }
        HashMap map = new HashMap<>();
        map.put("showLoading", Boolean.TRUE);
        // The refresh event asks listeners to reload dish data with showLoading set to true.
        EventBus2.getDefault().post(new MrnNativeEvent(PosEvent.REFRESH_DISH_DATA.getKey(), map));
        return true;
    }

    private void navigateBackToLibrary(BaseView page) {
        if (page == null) {
            return;
        }
        String tag = DishLibraryFragment.class.getName();
        // Flag 0 pops the entries above the dish library entry and keeps the library itself. If no
        // such entry is on the stack, the host gets RESULT_OK with result=1 and the page finishes.
        if (!page.getHostFragmentManager().popBackStackImmediate(tag, 0)) {
            page.getHostActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("result", 1));
            finishPage();
        }
    }
}
