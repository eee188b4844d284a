/*
 * Lets the user give each selected dish one barcode, typed or scanned, and save them all at once.
 * The dish list lives in the view model's LiveData; initData seeds it with selectedDishes, and the
 * observer rebuilds the adapter items with a header row first. A scan click stores the row
 * position in the view model and opens the capture screen with request code 10; onActivityResult
 * cleans the scanned text and writes it into that row. On submit, the codes are checked for
 * duplicates and length, then possibly against the version length rule, before submitRequest sends
 * only the non-blank codes through the view model.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.barcode;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBarCodeRequestTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode.HeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadBarCodeViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BarCodeItemBinder;
import unnamed.FragmentUpdateBarCodeBinding;
import unnamed.HeaderItemBinder;
import unnamed.LoadingIndicator;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.VersionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 批量设置条形码页面
 */
public final class UpdateBarCodeFragment extends BaseDishBatchFragment<UploadBarCodeViewModel> {

    private FragmentUpdateBarCodeBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    @NotNull
    private final BarCodeItemBinder itemProvider = new BarCodeItemBinder();

    /**
     * 打开扫描
     */
    private void startScan(int position) {
        // The position goes into the view model rather than a local because the result only
        // arrives later in onActivityResult, after the capture screen closes.
        getViewModel().getScanPosition().setValue(position);
        QRCodeBean qrcodeBean = new QRCodeBean();
        qrcodeBean.setShowAlbum(false);
        qrcodeBean.setTitle("扫描条形码");
        qrcodeBean.setTips("将条形码放入框内，即可自动扫描");
        // Request code 10 is the value onActivityResult checks, so the two must stay equal.
        CaptureActivity.startFromFragment(this, 10, qrcodeBean);
    }

    /**
     * 提交
     */
    private void submitBarCodes() {
        List<DishItemVO> data = getViewModel().getDishList().getValue();
        List<String> barCodeList = null;
        if (data != null) {
            // Builds one entry per dish, with missing or blank codes turned into empty strings, so
            // the list length matches the dish count.
            barCodeList = new ArrayList<>();
            for (DishItemVO dishItemVO : data) {
                String barCode = getBarCode(dishItemVO);
                String value = barCode == null || StringsKt.isBlank(barCode) ? "" : getBarCode(dishItemVO);
                if (value != null) {
                    barCodeList.add(value);
                }
            }
        }
        int size = barCodeList == null ? 0 : barCodeList.size();
        List<String> noRepeatBarCodes = null;
        if (barCodeList != null) {
            // Empty entries are dropped before comparing, so several dishes without a code don't
            // count as duplicates; e.g. A1234, A1234 and an empty code give 2 non-empty but 1
            // distinct, which shows the duplicate toast.
            noRepeatBarCodes = new ArrayList<>();
            for (String item : barCodeList) {
                if (StringUtils.isNotEmpty(item)) {
                    noRepeatBarCodes.add(item);
                }
            }
        }
        int size1 = noRepeatBarCodes == null ? 0 : noRepeatBarCodes.size();
        List<String> noRepeatBarCodeList = noRepeatBarCodes == null ? null : CollectionsKt.distinct(noRepeatBarCodes);
        int size2 = noRepeatBarCodeList == null ? 0 : noRepeatBarCodeList.size();
        // 是否重复条形码
        if (size1 > size2) {
            showToast("条形码重复，请修改");
            return;
        }
        if (barCodeList != null) {
            String noEnoughBarCode = null;
            for (String item : barCodeList) {
                int length = item.length();
                // Only non-empty codes are length-checked, and the allowed lengths are 5 to 30; a
                // 4-character or a 31-character code stops submission at the first one found.
                if (length > 0 && (length < 5 || length >= 31)) {
                    noEnoughBarCode = item;
                    break;
                }
            }
            // 是否有错误长度的条形码
            if (noEnoughBarCode != null) {
                showToast(ResourceUtils.getString(R.string.ng_dish_bar_code_length_toast));
                return;
            }
        }
        // When validateBarCodes returns false it has shown a dialog, and the lambda passed here
        // submits once that dialog's callback runs; when it returns true, the request is sent at
        // once.
        if (validateBarCodes(barCodeList, () -> submitAfterConfirm(this))) {
            // 能提交的条件
            submitRequest();
        }
    }

    /**
     * Returns Unit so it can serve as the Function0 body handed to validateBarCodes.
     */
    private static Unit submitAfterConfirm(com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment fragment) {
        fragment.submitRequest();
        return Unit.INSTANCE;
    }

    private void initData() {
        // The observer is registered before the value is set, so it receives the initial
        // selectedDishes.
        getViewModel().getDishList().observe(this, list -> refreshList(this, list));
        getViewModel().getDishList().setValue(selectedDishes);
    }

    /**
     * 初始化
     */
    private void initView() {
        binding.submitButton.setOnClickListener(view -> onSubmitClick(this, view));
        // The binder hands back the clicked position, which is narrowed to int for startScan.
        itemProvider.setOnScanClickListener(position -> onScanItemClick(this, (int) position));
        adapter.register(DishItemVO.class, itemProvider);
        adapter.register(HeaderVO.class, new HeaderItemBinder());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
    }

    /**
     * 版本不支持时，验证条形码长度在 6 到 20 之间
     */
    private boolean validateBarCodes(List<String> list, Function0<Unit> ko) {
        // A missing or empty list has nothing to check and passes.
        if ((list == null || list.isEmpty())) {
            return true;
        }
        // The 6 to 20 rule applies only when DISH_BAR_CODE is not supported; otherwise only the 5
        // to 30 check in submitBarCodes limits the length.
        if (!VersionManager.Companion.getInstance().isSupported(VersionEnum.DISH_BAR_CODE)) {
            for (String barCode : list) {
                if (TextUtils.isEmpty(barCode)) {
                    continue;
                }
                // Stops at the first code that is out of range and returns false, leaving the
                // dialog to trigger submission through ko; e.g. codes ABCDE and ABCDEFG show the
                // short-length tip because of ABCDE.
                if (barCode.length() < 6) {
                    String tips = ResourceUtils.getString(R.string.ng_dish_bar_code_little_length_version_tip);
                    showLengthDialog(tips, ko);
                    return false;
                }

                if (barCode.length() > 20) {
                    String tips = ResourceUtils.getString(R.string.ng_dish_bar_code_more_length_version_tip);
                    showLengthDialog(tips, ko);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 刷新列表，顶部加表头
     *
     * @param list 菜品列表
     */
    private static void refreshList(com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment fragment, List list) {
        // The header always sits at index 0, so dish rows start at adapter position 1.
        List<Object> items = new ArrayList<>();
        items.add(new HeaderVO("条形码"));
        if (list != null) {
            items.addAll(list);
        }
        // The whole item list is replaced, so the whole list is redrawn.
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * @param position 扫描索引
     */
    private static Unit onScanItemClick(com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment fragment, int position) {
        fragment.startScan(position);
        return Unit.INSTANCE;
    }

    private void submitRequest() {
        List<DishItemVO> data = getViewModel().getDishList().getValue();
        List<UpdateBarCodeRequestTO.Item> list = null;
        if (data != null) {
            list = new ArrayList<>();
            for (DishItemVO dishItem : data) {
                String barCode = getBarCode(dishItem);
                // Dishes without a non-blank code are left out, so only the dishes that have a
                // code are sent, each with its skuId and display name.
                UpdateBarCodeRequestTO.Item item = barCode == null || StringsKt.isBlank(barCode) ? null
                        : new UpdateBarCodeRequestTO.Item(getBarCode(dishItem), dishItem.skuId, getSkuDisplayName(dishItem));
                if (item != null) {
                    list.add(item);
                }
            }
        }
        // The flag is true when no dish has a code; in that case nothing is sent and the user is
        // asked to set one.
        boolean success = list == null || list.isEmpty();
        if (!success) {
            UpdateBarCodeRequestTO updateBarCodeRequestTO = new UpdateBarCodeRequestTO(list);
            getViewModel().updateBarCode(updateBarCodeRequestTO);
        } else {
            showToast("未设置条形码，请修改");
        }
    }

    /**
     * 将条形码填充到扫描的位置
     */
    private void fillBarCode(String barCode) {
        // Reads the position saved by startScan; if none was saved, the scanned code is dropped.
        Integer position = getViewModel().getScanPosition().getValue();
        if (position != null) {
            DishItemVO item = itemProvider.getItem(position);
            if (item != null) {
                // Replaces the whole barcode list with one entry, matching getBarCode, which reads
                // only the first element, and then redraws just that row.
                item.setBarcodeList(CollectionsKt.mutableListOf(new String[]{barCode}));
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The loading indicator wraps the whole handler, including results for other request
        // codes.
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String barCode = data != null ? data.getStringExtra("result") : null;
            // 去掉非字母和数字的字符
            barCode = Pattern.compile("[^0-9a-zA-Z]").matcher(barCode).replaceAll("").trim();
            if (StringUtils.isNotEmpty(barCode)) {
                // 超过 30 位时截断
                if (barCode.length() > 30) {
                    // Keeps the first 30 characters, the same upper bound submitBarCodes enforces.
                    barCode = barCode.substring(0, 30);
                }
                fillBarCode(barCode.toUpperCase());
            } else {
                showToast("请扫描正确的条形码");
            }
        }
        LoadingIndicator.end();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        super.onInitBusinessView(inflater, rootView);
        setTitle("批量设置条形码");
        binding = FragmentUpdateBarCodeBinding.inflate(inflater, rootView, false);
        binding.setFragment(this);

        // initView uses binding, so it must run after inflation; initData runs last so its first
        // refresh finds the binders already registered.
        initView();
        initData();
        return binding.getRoot();
    }

    @NotNull
    @Override
    protected UploadBarCodeViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UploadBarCodeViewModel.class);
    }


    // Extension Functions
    /**
     * 显示条形码长度不对的弹窗
     */
    private void showLengthDialog(String title, Function0<Unit> listener) {
        // The dialog's button callback runs listener and then dismisses the dialog through
        // ConfirmDialogListener.
        showDialog(title, ResourceUtils.getString(R.string.ng_i_know), new ConfirmDialogListener(listener));
    }

    /**
     * 获取条形码
     */
    @Nullable
    public final String getBarCode(@NotNull DishItemVO $this$barCode) {
        List<String> barcodeList = $this$barCode.getBarcodeList();
        // Only the first entry counts; a null or empty list gives null.
        return barcodeList == null ? null : (String) CollectionsKt.getOrNull(barcodeList, 0);
    }

    /**
     * 获取sku的展示名
     */
    @NotNull
    public final String getSkuDisplayName(@NotNull DishItemVO $this$skuDisplayName) {
        // Joins name and spec with a hyphen when the spec is non-empty, so name Noodles with spec
        // Large gives Noodles-Large; otherwise the result is just the name.
        return $this$skuDisplayName.specName == null || $this$skuDisplayName.specName.length() == 0 ? $this$skuDisplayName.name : $this$skuDisplayName.name + "-" + $this$skuDisplayName.specName;
    }

    private static void onSubmitClick(com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment fragment, View view) {
        // Bound to the submit button in initView.
        fragment.submitBarCodes();
    }
}
