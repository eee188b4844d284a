/*
 * Edits the specifications of one dish on a page. The view model holds the spec list, and each
 * change to that list rebuilds the container of cells, reusing cell bindings from a pool. Each
 * cell opens the spec library, the lunch box library, the other-price page or a barcode scan;
 * their callbacks write the choice back into that cell's sku and refresh the cell. Callers pass
 * specs in through setSpecs and register result and cancel callbacks. Confirming validates the
 * list and hands it to the result callback before closing the page, while leaving without
 * submitting fires the cancel callback.
 */
package com.sankuai.ngboss.mainfeature.dish.update.spec;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateReporter;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibDishBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibSpecFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseUpdateFragment;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CancelCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishItemConverter;
import unnamed.DishSpecCellBinding;
import unnamed.DishSpecConstants;
import unnamed.DishSpecUpdateBinding;
import unnamed.Observer2;
import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.VersionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DishSpecUpdateFragment extends BaseUpdateFragment<DishSpecUpdateViewModel> {
    /**
     * 当前等待扫码结果的规格
     */
    private DishSkuTO pendingBarcodeSku;
    /**
     * 当前扫码请求来源的 cell
     */
    private DishSpecCellBinding pendingBarcodeCell;

    /**
     * Inflated in onInitBusinessView; renderSpecs and initCellPool both use its specContainer, so
     * neither can run before that.
     */
    private DishSpecUpdateBinding selfBinding;

    /**
     * Posts the delayed scroll in refreshAndScrollToEnd on the thread that created the fragment.
     */
    private Handler handler = new Handler();

    private CancelCallback cancelCallback;
    private ResultCallback<List<DishSkuTO>> resultCallback;

    /**
     * 启动前预设的规格数据，在onInitBusinessView()中渲染
     */
    private List<DishSkuTO> pendingSpecs;

    /**
     * Index of the cell whose default checkbox is ticked. It starts at 0 and is only changed by
     * findDefaultSpecIndex and selectDefaultSpec.
     */
    private int checkedIndex;

    /**
     * Set only by submitSpecs, so that onFragmentRemove can tell a submitted page from a cancelled
     * one.
     */
    private boolean submitted = false;

    /**
     * Kept so that obtainSpecCell can refill the pool long after onInitBusinessView returns.
     */
    private LayoutInflater layoutInflater;
    /**
     * Cell bindings that are not attached to the container. obtainSpecCell takes from the head of
     * the list and recycleCell appends to the end.
     */
    private List<DishSpecCellBinding> cellPool;

    /**
     * One filter instance is shared by the price, member price and cost inputs of every cell. It
     * is created in initData, before the first render.
     */
    private NgPriceUtils.PriceInputFilter priceInputFilter;

    public DishSpecUpdateFragment() {
    }

    // ===================== BEGIN 规格数据处理 =====================

    private boolean validateSpecs(List<DishSkuTO> list) {
        // A null or empty list fails without a toast.
        if (CollectionUtils2.isEmpty(list)) {
            return false;
        }
        for (DishSkuTO sku : list) {
            // indexOf returns the first equal element, giving a 1-based position for the message;
            // for example, the third spec yields "3".
            int index = list.indexOf(sku) + 1;

            if (TextUtils.isEmpty(sku.getSpecName())) {
                showToast("请设置规格「" + index + "」的规格名称");
                return false;
            }
            if (TextUtils.isEmpty(sku.getPriceText())) {
                showToast("请输入【" + sku.getSpecName() + "】的价格");
                return false;
            }
            // Per-spec checks run in order, and the first failure shows its toast and stops
            // validation.
            if (sku.getMemberPrice() > sku.getPrice()) {
                showToast("会员价不可大于价格，请修改");
                return false;
            }

            if (sku.getMemberPrice() > DishItemConverter.INSTANCE.getMinOtherPrice(sku)) {
                showToast("会员价不可大于其他价格");
                return false;
            }

            if (sku.getUseBox() && sku.getBoxId() == null) {
                showToast("请设置【" + sku.getSpecName() + "】的餐盒");
                return false;
            }
            if (sku.getUseBox() && sku.getRelationBoxCount() <= 0) {
                showToast("餐盒数量必须大于0");
                return false;
            }
            // A barcode that isBarCodeValid rejects ends validation with no toast from this
            // method.
            if (!isBarCodeValid(sku.getBarcode())) {
                return false;
            }
        }

        // Name duplicates are checked only after every spec passes the checks above; for names A,
        // B, A the toast appears on the third spec.
        List<String> specNameList = new ArrayList<>();
        for (DishSkuTO sku : list) {
            if (specNameList.contains(sku.getSpecName())) {
                showToast("规格名称不能重复，请修改");
                return false;
            }
            specNameList.add(sku.getSpecName());
        }

        // Specs with an empty barcode are skipped, so any number of specs may have no barcode.
        List<String> barCodeList = new ArrayList<>();
        for (DishSkuTO sku : list) {
            if (StringUtils.isEmpty(sku.getBarcode())) {
                continue;
            }
            if (barCodeList.contains(sku.getBarcode())) {
                showToast("条形码不可重复，请修改");
                return false;
            }
            barCodeList.add(sku.getBarcode());
        }
        // When checkBarCode returns false, validation stops. The function passed to it calls
        // submitSpecs on this same list.
        for (DishSkuTO sku : list) {
            if (!checkBarCode(sku.getBarcode(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    submitSpecs(list);
                    return null;
                }
            })) {
                return false;
            }
        }
        return true;
    }

    private void submitSpecs(List<DishSkuTO> list) {
        // 只有1个规格时，使用默认规格的ID和名称
        if (list.size() == 1 && DishUpdateViewModel.defaultSpecInfo != null) {
            DishSkuTO skuTO = list.get(0);
            skuTO.setDefaultSpec(true);
            skuTO.setSpecId(DishUpdateViewModel.defaultSpecInfo.spec.getSpecId());
            skuTO.setSpecName(DishUpdateViewModel.defaultSpecInfo.spec.getName());
        }
        // Set before the callback and finishPage, so that removing the page afterwards does not
        // also fire the cancel callback.
        submitted = true;
        resultCallback.onResult(list);
        finishPage();
    }

    private void openOtherPricePage(DishSkuTO sku, DishSpecCellBinding bd) {
        Bundle args = new Bundle();
        ArrayList<OtherPriceItemVO> otherPriceList = sku.getOtherPriceList();
        // The existing other prices are passed only when there are some. Editability follows the
        // sku's price-list permission.
        if (!CollectionUtils2.isEmpty(otherPriceList)) {
            args.putSerializable("PRICE_KEY", otherPriceList);
        }
        args.putBoolean("control_editable", sku.hasPermission(DishPermissionEnum.DISH_GOODSPRICELIST_PERMISSION.getKey()));
        args.putInt("SOURCE", 3);
        OtherPriceFragment fragment = startPage(OtherPriceFragment.class, args);
        // The callback is bound to this sku and cell, so the returned prices go back to the spec
        // that opened the page.
        fragment.setPriceCallback(list -> DishSpecUpdateFragment.this.applyOtherPrices(sku, bd, list));
    }

    // ===================== End 规格数据处理 =====================


    // ===================== BEGIN cell 渲染逻辑 =====================

    @SuppressLint("SetTextI18n")
    private void bindSpecCell(@NonNull List<DishSkuTO> list, int index, DishSpecCellBinding bd) {
        DishSkuTO sku = list.get(index);

        bd.specIndexText.setText("规格" + (index + 1));
        // The delete button shows only when more than one spec exists, so the last spec cannot be
        // deleted from a cell.
        bd.deleteView.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        // Listeners capture this sku, index and binding. A pooled cell is rebound with fresh
        // listeners on every render, so the captured values match the current list.
        bd.deleteView.setOnClickListener(v -> removeSpec(sku, v));

        bd.specNameView.setOnClickListener(v -> onSpecNameClick(bd, sku, v));

        // Only the cell at checkedIndex starts ticked, which is why renderSpecs calls
        // findDefaultSpecIndex before binding.
        bd.defaultCheckView.setChecked(index == checkedIndex);
        bd.defaultCheckView.setOnClickListener(v -> onDefaultChecked(bd, index, v));

        bd.boxSwitch.setOnCheckChangedListener((view, isChecked) -> onBoxCheckChanged(sku, bd, view, isChecked));

        bd.boxSelectView.setOnClickListener(v -> onBoxClick(bd, sku, v));
        // Filters and input types are set again on every bind, because pooled cells may have been
        // bound before.
        bd.priceInput.setFilters(priceInputFilter);
        bd.memberPriceInput.setFilters(priceInputFilter);
        bd.costPriceInput.setFilters(priceInputFilter);

        bd.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bd.memberPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        bd.costPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        bd.barcodeInput.setIconClick(v -> onBarcodeClick(sku, bd, v));
        bd.otherPriceLayout.setOnClickListener(v -> onOtherPriceClick(sku, bd, v));

        bd.setItem(sku);
        bd.setFragment(this);
        bd.setViewModel(getViewModel());

        bd.setLifecycleOwner(this);
        bd.D();

    }

    /**
     * 刷新规格列表
     */
    private void renderSpecs(@Nullable List<DishSkuTO> newList) {
        LinearLayout rv = selfBinding.specContainer;

        // Every child binding goes back to the pool before the views are removed, so the next loop
        // reuses them instead of inflating new ones.
        if (rv.getChildCount() != 0) {
            for (int index = 0; index < rv.getChildCount(); index++) {
                recycleCell(rv.getChildAt(index));
            }
            rv.removeAllViews();
        }

        // A null or empty list leaves the container empty and the price layout unchanged.
        if (CollectionUtils2.isEmpty(newList)) {
            return;
        }

        // Price layout visibility follows the first spec's price permission only.
        selfBinding.priceLayout.setVisibility(newList.get(0).hasPermission(DishPermissionEnum.DISH_PRICE_PERMISSION.getKey()) ? View.VISIBLE : View.GONE);
        findDefaultSpecIndex(newList);
        for (int index = 0; index < newList.size(); index++) {
            DishSpecCellBinding bd = obtainSpecCell();
            bd.setConstants(DishSpecConstants.INSTANCE);
            // With three specs, the top divider is hidden on the first cell and the bottom space
            // is shown only on the third.
            if (index == 0) {
                bd.topDivider.setVisibility(View.GONE);
            } else {
                bd.topDivider.setVisibility(View.VISIBLE);
            }
            if (index == newList.size() - 1) {
                bd.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                bd.bottomSpace.setVisibility(View.GONE);
            }
            View view = bd.getRoot();
            // The view is attached before binding, and cells are added in list order, so container
            // position equals list index.
            rv.addView(view);
            bindSpecCell(newList, index, bd);
        }
    }

    /**
     * Takes the head of the pool and refills the pool with new cells only when it is empty.
     */
    private DishSpecCellBinding obtainSpecCell() {
        // With four specs on a fresh pool of three, the fourth call finds the pool empty and
        // creates three more cells, leaving two in the pool.
        if (CollectionUtils2.isEmpty(cellPool)) {
            ELog.info("DishSpec", "创建新的 SpecCell ");
            initCellPool();
        }
        return cellPool.remove(0);
    }


    private void initCellPool() {
        // The pool is replaced, not extended. It is only called at start-up and when the pool is
        // empty, so no pooled binding is dropped.
        cellPool = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Not attached to the parent; renderSpecs adds the root view itself.
            DishSpecCellBinding bd = DishSpecCellBinding.inflate(layoutInflater, selfBinding.specContainer, false);
            // The barcode input accepts only ASCII digits and letters and uses a plain text
            // keyboard.
            bd.barcodeInput.setKeyListener(new NumberKeyListener() {

                @NonNull
                @Override
                protected char[] getAcceptedChars() {
                    return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });

            // Letters typed in lowercase are turned into uppercase.
            bd.barcodeInput.setFilters(new InputFilter.AllCaps());
            cellPool.add(bd);
        }
    }


    private void recycleCell(View cell) {
        // Returns the binding already attached to the cell view. A view that has no binding yields
        // null and is not pooled.
        DishSpecCellBinding bd = (DishSpecCellBinding) DataBindingUtil.bind(cell);
        if (bd != null) {
            cellPool.add(bd);
        }
    }


    // ================= BEGIN 初始渲染的操作 ====================================

    /**
     * 渲染和默认样式的初始化
     */
    private void initData() {
        if (getArguments() != null) {
            String dishName = getArguments().getString("CURRENT_DISH_NAME", "");
            // A missing or empty dish name shows the unnamed label.
            selfBinding.dishNameText.setText(StringUtils.isEmpty(dishName) ? "当前菜品：未命名" : "当前菜品：" + dishName);
            // isBoxShow becomes false when the argument is absent.
            getViewModel().isBoxShow.setValue(getArguments().getBoolean("is_box_show"));
        }

        priceInputFilter = new NgPriceUtils.PriceInputFilter();
        // Prices allow at most two decimals and at most 999999.99.
        priceInputFilter.setDecimalDigits(2);
        priceInputFilter.setMaxValue(999999.99);

        // pendingSpecs is null unless setSpecs ran before the view model existed.
        getViewModel().setSpecs(pendingSpecs);
        // Each change to specList rebuilds every cell through renderSpecs.
        getViewModel().specList.observe(this, list -> DishSpecUpdateFragment.this.renderSpecs(list));
    }

    /**
     * 查找默认选中的规格索引
     */
    private void findDefaultSpecIndex(@NonNull List<DishSkuTO> newList) {
        // The last spec marked default wins; with defaults at 0 and 2, checkedIndex becomes 2.
        // With none marked, checkedIndex keeps its previous value.
        for (int index = 0; index < newList.size(); index++) {
            DishSkuTO sku = newList.get(index);
            if (sku.isDefaultSpec()) {
                this.checkedIndex = index;
            }
        }
    }

    // ================== END 初始渲染的操作 ====================================

    // ================== BEGIN 子单元数据修改操作 =================================
    private static void onBoxCheckChanged(DishSkuTO sku, DishSpecCellBinding bd, CompoundButton buttonView, boolean isChecked) {
        // Turning the box on with a count of 0 sets the count to 1, so validation's
        // count-above-zero rule holds without extra input.
        if (isChecked && sku.getRelationBoxCount() == 0) {
            sku.setRelationBoxCount(1);
            NgSingleLineNumView.setNumber(bd.boxCountView, 1);
        }
        bd.boxDetailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private static void applyLunchBox(DishSkuTO item, DishSpecCellBinding bd, LunchBoxItem box) {
        // Copies the chosen box's id, name and price into the sku, then rebinds the cell so it
        // shows them.
        item.setBoxId(box.getBoxId());
        item.setBoxName(box.getName());
        item.setBoxPrice(box.getPrice());
        bd.setItem(item);
        bd.D();
    }

    private static void applySpec(DishSkuTO sku, DishSpecCellBinding bd, DishSpecsVO newSpec) {
        // Only the id and name change; the cell is rebound to display the new name.
        sku.setSpecId(newSpec.getSpecId());
        sku.setSpecName(newSpec.getSpecName());
        bd.setItem(sku);
        bd.D();
    }

    private static void applyOtherPrices(DishSkuTO sku, DishSpecCellBinding bd, ArrayList list) {
        // Only the other-price text is refreshed here; the rest of the cell is not rebound.
        sku.setOtherPriceList(list);
        bd.otherPriceText.setText(sku.getOtherPriceStr());
    }
    // ================== END 子单元数据修改操作

    private void selectDefaultSpec(DishSpecCellBinding bd, int index) {
        // Unticking the current default moves the default back to index 0; for example, unticking
        // spec 3 gives checkedIndex 0. Other cells' checkboxes are not touched here.
        bd.defaultCheckView.toggle();
        if (bd.defaultCheckView.isChecked()) {
            checkedIndex = index;
        } else {
            checkedIndex = 0;
        }
        getViewModel().setDefaultIndex(checkedIndex);
    }

    public void openLibBox(DishSpecCellBinding bd, DishSkuTO sku) {
        DishUpdateReporter.reportBoxClick();
        // The library page receives the current box name, and its callback writes the chosen box
        // into this sku and cell.
        LibDishBoxFragment boxFragment = startPage(LibDishBoxFragment.class, null);
        boxFragment.onNewBoxNameEntered(sku.getBoxName());
        boxFragment.setCallback(box -> applyLunchBox(sku, bd, box));
    }

    /**
     * 打开规格库
     */
    private void openSpecLib(DishSpecCellBinding bd, DishSkuTO sku) {
        LibSpecFragment libSpecFragment = startPage(LibSpecFragment.class, null);
        // The library page starts from the current spec name, and the chosen spec is applied to
        // this sku and cell.
        libSpecFragment.setInitialSpecName(sku.getSpecName());
        libSpecFragment.setListener(newSpec -> applySpec(sku, bd, newSpec));
    }

    // ================= 其他 =============================

    public void startBarcodeScan(DishSkuTO sku, DishSpecCellBinding cellBinding) {
        // Only one scan target is kept, so starting a scan from another cell replaces the target.
        this.pendingBarcodeSku = sku;
        this.pendingBarcodeCell = cellBinding;
        startBarCodeScan();
    }

    @Override
    public void onBarCodeScanned(@NotNull String result) {
        // Results arriving when no cell has started a scan are ignored. Otherwise the sku and the
        // input both get the code, and focus moves to that input.
        if (pendingBarcodeSku != null && pendingBarcodeCell != null) {
            pendingBarcodeSku.setBarcode(result);
            pendingBarcodeCell.barcodeInput.setText(result);
            pendingBarcodeCell.barcodeInput.requestFocus();
        }
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        selfBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public boolean hasVersionFeature(VersionEnum version) {
        // True when the version manager does not limit the feature.
        return !VersionManager.getInstance().isLimited(version);
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().dishFieldControl.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showHint) {
                // Each change shows the field-control prompt with the emitted flag. Its action
                // calls setDishFieldVisibility(false).
                setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), showHint, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setDishFieldVisibility(false);
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onFragmentRemove() {
        // Cancel fires only when nothing was submitted and a cancel callback was set.
        if (!submitted && cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }


    // ==================BEGIN 生命周期 ================================

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle("多规格设置");
        this.layoutInflater = inflater;
        // The inflater and root binding must exist before initCellPool, because pooled cells
        // inflate against specContainer.
        selfBinding = DishSpecUpdateBinding.inflate(inflater, container, false);
        selfBinding.setLifecycleOwner(this);
        selfBinding.setFragment(this);
        initCellPool();
        // initData runs after the pool exists, because the observer it registers may render cells
        // straight away.
        initData();
        return selfBinding.getRoot();
    }

    @NonNull
    @Override
    protected DishSpecUpdateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecUpdateViewModel.class);
    }

    public void subscribeVersion(VersionEnum version) {
        VersionManager.getInstance().handleLimit(DishSpecUpdateFragment.this, version);
    }

    public void setCancelCallback(CancelCallback onCancelCallback) {
        this.cancelCallback = onCancelCallback;
    }

    public void setResultCallback(ResultCallback<List<DishSkuTO>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    // ================== END 生命周期 ================================

    // ================== BEGIN Binding 事件 ================================
    public void onConfirm() {
        // Without a result callback, or with no list yet, confirming does nothing.
        if (resultCallback != null) {
            List<DishSkuTO> list = getViewModel().specList.getValue();
            if (list == null) {
                return;
            }
            // Submission happens only when every validation step passes.
            if (validateSpecs(list)) submitSpecs(list);
        }
    }

    public void refreshAndScrollToEnd() {
        getViewModel().addSpec();
        // The 100 ms delay lets the container lay out the cell added by addSpec before scrolling
        // to the bottom.
        handler.postDelayed(() -> DishSpecUpdateFragment.this.scrollToBottom(), 100);
    }

    private void removeSpec(DishSkuTO sku, View view) {
        getViewModel().removeSpec(sku);
    }

    private void onSpecNameClick(DishSpecCellBinding bd, DishSkuTO sku, View v) {
        openSpecLib(bd, sku);
    }

    private void onDefaultChecked(DishSpecCellBinding bd, int index, View v) {
        selectDefaultSpec(bd, index);
    }

    private void onBoxClick(DishSpecCellBinding bd, DishSkuTO sku, View v) {
        openLibBox(bd, sku);
    }

    private void onBarcodeClick(DishSkuTO sku, DishSpecCellBinding bd, View v1) {
        startBarcodeScan(sku, bd);
    }
    private void onOtherPriceClick(DishSkuTO sku, DishSpecCellBinding bd, View v) {
        openOtherPricePage(sku, bd);
    }

    // ==================  END  binding 事件 ================================

    // ================== BEGIN 对外Setter ============================

    /**
     * 预设规格信息，ViewModel 尚未创建时暂存，在initData中使用
     */
    public void setSpecs(List<DishSkuTO> list) {
        // Once the view model exists, specs go straight to it and trigger a render; pendingSpecs
        // is only read in initData.
        if (getViewModel() != null) {
            getViewModel().setSpecs(list);
        } else {
            this.pendingSpecs = list;
        }
    }

    // ================== END 对外Setter =================================
}
