/*
 * Edits the list of specs (DishSkuTO) of one dish. The view model's skuList drives updateSkuView,
 * which rebuilds the rows in specsLayout from a pool of row bindings and wires each row's clicks
 * to sub-pages (lunch box, spec name, other prices, barcode scan). Those sub-pages' callbacks
 * write their results back into that row's DishSkuTO and rebind it. Specs given to setSpecs before
 * the view model exists wait in waitingList until initData loads them. confirmSpecs validates and
 * then submitSpecs hands the list to resultListener, and reallyReturn lets onFragmentRemove tell a
 * submit apart from a cancel.
 */
package unnamed;

import android.annotation.SuppressLint;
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

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateLogger;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.spec.DishSpecUpdateViewModel;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DishSpecSettingFragment extends BarCodeScanFragment<DishSpecUpdateViewModel> {

    private DishSpecsFragmentBinding dishSpecsFragmentBinding;

    /**
     * Shared by the stock, sort and price fields of every row; initData configures it for two
     * decimal digits and a maximum of 999999.99.
     */
    private NgPriceUtils.DecimalInputFilter inputFilter;

    /**
     * Pool of row bindings not currently in specsLayout: obtainSpecItem takes from the front and
     * recycleSpecItemTo appends at the back.
     */
    private List<DishSpecItemBinding> cache;

    private LayoutInflater inflater;

    /**
     * Used only to delay the scroll to the bottom after a spec is added.
     */
    private Handler handler = new Handler();

    private CancelListener cancelListener;

    private ValueConsumer<List<DishSkuTO>> resultListener;

    /**
     * Set only by submitSpecs, so that onFragmentRemove skips cancelListener after a successful
     * submit.
     */
    private boolean reallyReturn = false;

    /**
     * The spec and row that started the latest barcode scan; onBarcodeScanned writes the scanned
     * code into them.
     */
    private DishSkuTO lastSku;

    private DishSpecItemBinding lastItemBinding;

    /**
     * Position of the default spec; the row at this position is bound with soldOutSwitch checked.
     */
    private int currentDefaultIndex;

    /**
     * Specs passed to setSpecs while getViewModel() was null; initData loads them.
     */
    private List<DishSkuTO> waitingList;

    @Override
    @NonNull
    protected DishSpecUpdateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecUpdateViewModel.class);
    }

    /**
     * Order matters: the inflater and the page binding must exist before initCacheBind inflates
     * rows against specsLayout, and the pool must exist before initData starts observing skuList.
     */
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle("多规格设置");
        this.inflater = inflater;
        dishSpecsFragmentBinding = DishSpecsFragmentBinding.inflate(inflater, container, false);
        dishSpecsFragmentBinding.setLifecycleOwner(this);
        dishSpecsFragmentBinding.setViewModel(this);
        initCacheBind();
        initData();
        return dishSpecsFragmentBinding.getRoot();
    }

    /**
     * Replaces cache with a new list of three fresh row bindings; it is called again only from
     * obtainSpecItem, once the pool is empty.
     */
    private void initCacheBind() {
        cache = new ArrayList<>();
        // 缓存三个，其余的需要时再动态创建
        for (int i = 0; i < 3; i++) {
            // The code field accepts only ASCII digits and letters as plain text, and the AllCaps
            // filter turns typed letters into capitals, so typing "ab1" yields "AB1".
            DishSpecItemBinding bind = DishSpecItemBinding
                    .inflate(this.inflater, dishSpecsFragmentBinding.specsLayout, false);
            (bind.codeEditLine).setKeyListener(new NumberKeyListener() {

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
            (bind.codeEditLine).setFilters(new InputFilter.AllCaps());
            cache.add(bind);
        }
    }

    @Override
    public void onFragmentAdd() {
        // Whenever priceControlled changes, the field-control prompt is shown with that flag; its
        // callback hides the dish field.
        getViewModel().priceControlled.observe(this, new DataObserver<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), aBoolean,
                        new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                setDishFieldVisibility(false);
                                return null;
                            }
                        });
            }
        });
    }

    /**
     * Reads the dish name and the "is_box_show" flag from the arguments; an empty name shows the
     * title as "当前菜品：未命名".
     */
    private void initData() {
        if (getArguments() != null) {
            String name = getArguments().getString("CURRENT_DISH_NAME", "");
            dishSpecsFragmentBinding.titleView.setText(
                    StringUtils2.isEmpty(name) ? "当前菜品：未命名" : "当前菜品：" + name);
            getViewModel().multiSpecEnabled.setValue(getArguments().getBoolean("is_box_show"));
        }
        inputFilter = new NgPriceUtils.DecimalInputFilter();
        inputFilter.setDecimalDigits(2);
        inputFilter.setMaxValue(999999.99);
        // Loads any specs held back by setSpecs, then observes skuList so every later change of
        // the list rebuilds the rows.
        getViewModel().loadSkus(waitingList);
        getViewModel().skuList.observe(this, this::updateSkuView);
    }

    /**
     * Fills one row for position adapterPosition; titles count from 1, so position 0 shows "规格1".
     * Every listener captures this row's dishSku and position, and updateSkuView rebinds all rows
     * on each list change, so these stay in step with the list.
     */
    @SuppressLint("SetTextI18n")
    private void bindSpec(@NonNull List<DishSkuTO> dishSkuTOList, int adapterPosition,
            DishSpecItemBinding specItemBinding) {
        DishSkuTO dishSku = dishSkuTOList.get(adapterPosition);
        specItemBinding.titleText.setText("规格" + (adapterPosition + 1));
        // The remove icon is shown only when there are at least two specs, so the last spec cannot
        // be removed from its row.
        specItemBinding.actionIcon.setVisibility(dishSkuTOList.size() > 1 ? View.VISIBLE : View.GONE);
        specItemBinding.actionIcon.setOnClickListener(view -> onSpecCopyClick(dishSku, view));
        specItemBinding.nameLine.setOnClickListener(view -> onSpecNameClick(specItemBinding, dishSku, view));
        specItemBinding.soldOutSwitch.setChecked(adapterPosition == currentDefaultIndex);
        specItemBinding.soldOutSwitch
                .setOnClickListener(view -> onDefaultSelected(specItemBinding, adapterPosition, view));
        specItemBinding.enableSwitch.setOnCheckChangedListener((switchButton, aBoolean) -> {
            // 当盒子要转为开启状态时，更新下一些数据的正确性
            onBoxCheckedChanged(dishSku, specItemBinding, switchButton, aBoolean);
        });
        specItemBinding.nameLine.setOnClickListener(view -> onBoxClick(specItemBinding, dishSku, view));
        // setFilters replaces any earlier filters, so these three fields carry only the shared
        // decimal filter.
        specItemBinding.stockEditLine.setFilters(inputFilter);
        specItemBinding.sortEditLine.setFilters(inputFilter);
        specItemBinding.priceEditLine.setFilters(inputFilter);
        specItemBinding.stockEditLine.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        specItemBinding.sortEditLine.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        specItemBinding.priceEditLine.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        specItemBinding.codeEditLine.setIconClick(view -> onBarcodeClick(dishSku, specItemBinding, view));
        specItemBinding.containerBottom.setOnClickListener(view -> onOtherPriceClick(dishSku, specItemBinding, view));
        specItemBinding.setDishSku(dishSku);
        specItemBinding.setDishSpecInfo(this);
        specItemBinding.setViewModel(getViewModel());
        specItemBinding.setLifecycleOwner(this);
        specItemBinding.executePendingBindings();
    }

    /**
     * Turning the box switch on sets a box count of 1 only when the count is 0, keeping any count
     * already set; containerTop is visible only while the switch is on.
     */
    private static void onBoxCheckedChanged(DishSkuTO dishSku, DishSpecItemBinding specItemBinding,
            CompoundButton switchButton, boolean aBoolean) {
        if (aBoolean) {
            // 只有在数量为空的情况下，打开后才设置默认值为1，已经有数量了就用现有的就可以了
            if (dishSku.getRelationBoxCount() == 0) {
                dishSku.setRelationBoxCount(1);
                NgSingleLineNumView.setNumber(specItemBinding.numberLine, 1);
            }
        }
        specItemBinding.containerTop.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    private void onBoxClick(DishSpecItemBinding specItemBinding, final DishSkuTO dishSku, View view) {
        startPage4BoxSelect(specItemBinding, dishSku);
    }

    /**
     * Copies the chosen box's id, name and price into the spec and rebinds at once, so the row
     * shows them without waiting for skuList to change.
     */
    private static void onLunchBoxSelected(DishSkuTO dishSku, DishSpecItemBinding specItemBinding,
            LunchBoxItem lunchBoxItem) {
        dishSku.setBoxId(lunchBoxItem.getBoxId());
        dishSku.setBoxName(lunchBoxItem.getName());
        dishSku.setBoxPrice(lunchBoxItem.getPrice());
        specItemBinding.setDishSku(dishSku);
        specItemBinding.executePendingBindings();
    }

    private void onSpecNameClick(DishSpecItemBinding specItemBinding, DishSkuTO dishSku, View view) {
        startPage4SpecSelect(specItemBinding, dishSku);
    }

    private void onSpecCopyClick(DishSkuTO dishSku, View view) {
        getViewModel().removeSpec(dishSku);
    }

    private void onBarcodeClick(DishSkuTO dishSku, DishSpecItemBinding specItemBinding, View view) {
        startBarCode(dishSku, specItemBinding);
    }

    private void onOtherPriceClick(DishSkuTO dishSku, DishSpecItemBinding specItemBinding, View view) {
        startPage4OtherPrice(dishSku, specItemBinding);
    }

    private void onDefaultSelected(DishSpecItemBinding specItemBinding, int adapterPosition, View view) {
        onCheckSelected(specItemBinding, adapterPosition);
    }

    /**
     * Scrolls the page to its end, where addSpec's new row appears.
     */
    private void scrollToBottom() {
        dishSpecsFragmentBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public void onAddSpecClick() {
        // The 100 ms delay gives the rebuilt rows time to reach the layout before the scroll to
        // the end runs.
        getViewModel().addSpec();
        // 新增规格后延迟滚动到底部
        handler.postDelayed(() -> scrollToBottom(), 100L);
    }

    /**
     * Rebuilds every row from scratch: current rows go back to the pool and specsLayout is
     * cleared. A null or empty list leaves the layout empty and the cancel button unchanged.
     */
    private void updateSkuView(@Nullable List<DishSkuTO> dishSkuTOList) {
        LinearLayout specsLayout = dishSpecsFragmentBinding.specsLayout;
        if (specsLayout.getChildCount() != 0) {
            for (int i = 0; i < specsLayout.getChildCount(); i++) {
                recycleSpecItemTo(specsLayout.getChildAt(i));
            }
            specsLayout.removeAllViews();
        }

        if (CollectionUtils6.isCollectionEmpty(dishSkuTOList)) {
            return;
        }

        // The cancel button's visibility follows only the first spec's price permission.
        dishSpecsFragmentBinding.cancelButton
                .setVisibility(dishSkuTOList.get(0).hasPermission(DishPermission.DISH_PRICE_PERMISSION.getPermissionName()) ? View.VISIBLE : View.GONE);

        // 首先刷新一下要设置的默认 index
        findDefaultIndex(dishSkuTOList);

        // Dividers: dividerBottom is hidden only on the first row and divider shows only on the
        // last, so a single row gets no dividerBottom and a visible divider.
        for (int i = 0; i < dishSkuTOList.size(); i++) {
            DishSpecItemBinding specItemBinding = obtainSpecItem();
            specItemBinding.setSpecItem(OtherPriceManager.INSTANCE);
            if (i == 0) {
                specItemBinding.dividerBottom.setVisibility(View.GONE);
            } else {
                specItemBinding.dividerBottom.setVisibility(View.VISIBLE);
            }
            if (i == dishSkuTOList.size() - 1) {
                specItemBinding.divider.setVisibility(View.VISIBLE);
            } else {
                specItemBinding.divider.setVisibility(View.GONE);
            }
            // The row is added to the layout before bindSpec fills it.
            specsLayout.addView(specItemBinding.getRoot());
            bindSpec(dishSkuTOList, i, specItemBinding);
        }
    }

    /**
     * Takes the oldest cached row, or refills the cache with new rows when it is empty.
     */
    private DishSpecItemBinding obtainSpecItem() {
        // When the pool is empty, initCacheBind creates three more rows, so a list of five specs
        // on a fresh pool refills once.
        if (CollectionUtils6.isCollectionEmpty(cache)) {
            ELog.debug("DishSpec", "创建新的 SpecCell ");
            initCacheBind();
        }
        return cache.remove(0);
    }

    /**
     * Returns a row's binding to the pool; a view with no binding is dropped rather than pooled.
     */
    private void recycleSpecItemTo(View specItemView) {
        DishSpecItemBinding specItemBinding = android.databinding.DataBindingUtil.bind(specItemView);
        if (specItemBinding != null) {
            cache.add(specItemBinding);
        }
    }

    /**
     * Toggles the tapped row's switch: switching it on makes this index the default, switching it
     * off moves the default back to index 0. For example, turning off row 2 sets the default to 0.
     * The view model is then told the new default.
     */
    private void onCheckSelected(DishSpecItemBinding cellRef, int index) {
        cellRef.soldOutSwitch.setChecked(!cellRef.soldOutSwitch.isSwitchOn());
        if (cellRef.soldOutSwitch.isSwitchOn()) {
            currentDefaultIndex = index;
        } else {
            currentDefaultIndex = 0;
        }
        getViewModel().setDefaultSpec(currentDefaultIndex);
    }

    /**
     * The last spec flagged as default wins: with flags at positions 1 and 3 the index becomes 3.
     * With no flag, the previous value is kept.
     */
    private void findDefaultIndex(@NonNull List<DishSkuTO> dishSkuTOList) {
        for (int i = 0; i < dishSkuTOList.size(); i++) {
            if (dishSkuTOList.get(i).isDefaultSpec()) {
                currentDefaultIndex = i;
            }
        }
    }

    /**
     * Replaces the spec's other-price list with the returned one and refreshes the row's price
     * text.
     */
    private static void onOtherPriceReturn(final DishSkuTO dishSku, final DishSpecItemBinding specItemBinding,
            ArrayList<OtherPriceItemVO> list) {
        dishSku.setOtherPriceList(list);
        specItemBinding.priceLine.setText(dishSku.getOtherPriceStr());
    }

    /**
     * Stores the chosen spec id and name and rebinds the row at once.
     */
    private static void onSpecSelected(final DishSkuTO dishSku, final DishSpecItemBinding specItemBinding,
            final DishSpecsVO specsVO) {
        dishSku.setSpecId(specsVO.getSpecId());
        dishSku.setSpecName(specsVO.getName());
        specItemBinding.setDishSku(dishSku);
        specItemBinding.executePendingBindings();
    }

    /**
     * When exactly one spec is left and DishUpdateViewModel.defaultDish is set, that spec is made
     * the default and takes the default dish's spec id and name in place of its own.
     */
    private void submitSpecs(List<DishSkuTO> dishSkuList) {
        if (dishSkuList.size() == 1 && DishUpdateViewModel.defaultDish != null) {
            DishSkuTO dishSkuTO = dishSkuList.get(0);
            dishSkuTO.setDefaultSpec(true);
            dishSkuTO.setSpecId(DishUpdateViewModel.defaultDish.spec.getSpecId());
            dishSkuTO.setSpecName(DishUpdateViewModel.defaultDish.spec.getName());
        }
        // Set before finishPage so that the removal which follows is not reported to
        // cancelListener as a cancel.
        reallyReturn = true;
        resultListener.accept(dishSkuList);
        finishPage();
    }

    /**
     * Opens the lunch-box picker preset with the spec's current box name; the choice is written
     * back through onLunchBoxSelected.
     */
    public void startPage4BoxSelect(DishSpecItemBinding specItemBinding, final DishSkuTO dishSku) {
        DishUpdateLogger.trackPageEntry();

        LunchBoxSelectFragment fragment = startPage(LunchBoxSelectFragment.class, null);
        fragment.createBoxByName(dishSku.getBoxName());
        fragment.setBoxSelectListener(lunchBoxItem -> onLunchBoxSelected(dishSku, specItemBinding, lunchBoxItem));
    }

    private void startPage4SpecSelect(DishSpecItemBinding specItemBinding, final DishSkuTO dishSku) {
        DishSpecsFragment fragment = startPage(DishSpecsFragment.class, null);
        fragment.presetSpecName(dishSku.getSpecName());
        fragment.setSelectCallback(specsVO -> onSpecSelected(dishSku, specItemBinding, specsVO));
    }

    /**
     * PRICE_KEY is put only for a non-empty price list, and editing is allowed when the spec has
     * the price-list permission.
     */
    private void startPage4OtherPrice(final DishSkuTO dishSku, final DishSpecItemBinding specItemBinding) {
        Bundle bundle = new Bundle();
        ArrayList<OtherPriceItemVO> list = dishSku.getOtherPriceList();
        if (!CollectionUtils6.isCollectionEmpty(list)) {
            bundle.putSerializable("PRICE_KEY", list);
        }
        bundle.putBoolean("control_editable",
                dishSku.hasPermission(DishPermission.DISH_GOODSPRICELIST_PERMISSION.getPermissionName()));
        bundle.putInt("SOURCE", 3);
        OtherPriceFragment fragment = startPage(OtherPriceFragment.class, bundle);
        fragment.setPriceCallback(list1 -> onOtherPriceReturn(dishSku, specItemBinding, list1));
    }

    /**
     * Remembers the spec and row so the asynchronous scan result lands on the row that asked for
     * it.
     */
    public void startBarCode(DishSkuTO dishSku, DishSpecItemBinding dishSpecItemBinding) {
        this.lastSku = dishSku;
        this.lastItemBinding = dishSpecItemBinding;
        startScan();
    }

    /**
     * Before the view model exists, the list is only stored and initData loads it later.
     */
    public void setSpecs(List<DishSkuTO> skuTOList) {
        if (getViewModel() != null) {
            getViewModel().loadSkus(skuTOList);
        } else {
            this.waitingList = skuTOList;
        }
    }

    public void setResultListener(ValueConsumer<List<DishSkuTO>> resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Does nothing without a result listener or with a null list; a failed check leaves the page
     * open with a toast shown.
     */
    public void confirmSpecs() {
        if (resultListener != null) {
            List<DishSkuTO> nowList = getViewModel().skuList.getValue();
            if (nowList == null) {
                return;
            }
            if (!checkSpecName(nowList)) {
                return;
            }
            submitSpecs(nowList);
        }
    }

    /**
     * Checks each spec in order (name, price text, member price against price and against the
     * mapper's value, box chosen and box count above 0, barcode length) and stops at the first
     * failure with a toast. It then rejects duplicate names and duplicate non-empty barcodes, and
     * finally checks each barcode through a dialog.
     */
    private boolean checkSpecName(List<DishSkuTO> dishSkuList) {
        if (CollectionUtils6.isCollectionEmpty(dishSkuList)) {
            return false;
        }
        for (DishSkuTO u : dishSkuList) {
            int index = dishSkuList.indexOf(u);
            if (TextUtils.isEmpty(u.getSpecName())) {
                // The position in the message counts from 1, so the first spec is shown as 「1」.
                showToast("请设置规格「" + (index + 1) + "」的规格名称");
                return false;
            }
            String price = u.getPriceText();
            if (TextUtils.isEmpty(price)) {
                showToast("请输入【" + u.getSpecName() + "】的价格");
                return false;
            }
            if (u.getMemberPrice() > u.getPrice()) {
                showToast("会员价不可大于价格，请修改");
                return false;
            }
            if (u.getMemberPrice() > DishItemMapper.INSTANCE.getMemberPrice(u)) {
                showToast("会员价不可大于其他价格");
                return false;
            }
            if (u.getUseBox() && u.getBoxId() == null) {
                showToast("请设置【" + u.getSpecName() + "】的餐盒");
                return false;
            }
            if (u.getUseBox() && u.getRelationBoxCount() <= 0) {
                showToast("餐盒数量必须大于0");
                return false;
            }
            if (!checkBarCodeLength(u.getBarcode())) {
                return false;
            }
        }
        // Names are compared with equals, so two specs named "大" fail here.
        List<String> nameList = new ArrayList<>();
        for (DishSkuTO u : dishSkuList) {
            if (nameList.contains(u.getSpecName())) {
                showToast("规格名称不能重复，请修改");
                return false;
            } else {
                nameList.add(u.getSpecName());
            }
        }
        List<String> codeList = new ArrayList<>();
        for (DishSkuTO u : dishSkuList) {
            // Specs without a barcode are skipped, so any number of specs may leave it empty.
            if (StringUtils2.isEmpty(u.getBarcode())) {
                continue;
            }
            if (codeList.contains(u.getBarcode())) {
                showToast("条形码不可重复，请修改");
                return false;
            } else {
                codeList.add(u.getBarcode());
            }
        }
        for (DishSkuTO u : dishSkuList) {
            // A false result stops validation here; the dialog's callback may later submit the
            // whole list through submitSpecs without re-running these checks.
            boolean available = checkBarCodeWithDialog(u.getBarcode(), new ResultSupplier<Unit>() {

                @Override
                public Unit invoke() {
                    submitSpecs(dishSkuList);
                    return null;
                }
            });
            if (!available) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports a cancel only when the page is left without a submit.
     */
    @Override
    public void onFragmentRemove() {
        if (!reallyReturn) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Writes the scanned code into both the spec and its code field; it is ignored when no scan
     * was started from a row.
     */
    @Override
    public void onBarcodeScanned(@NotNull String code) {
        if (lastSku != null && lastItemBinding != null) {
            lastSku.setBarcode(code);
            lastItemBinding.codeEditLine.setText(code);
            lastItemBinding.codeEditLine.requestFocus();
        }
    }

    /**
     * True when VersionManager reports no valid url for the given feature switch.
     */
    public boolean isPermissionDenied(StoreFeatureSwitch featureSwitch) {
        return !VersionManager.getSharedInstance().hasValidUrl(featureSwitch);
    }

    public void requestPermission(StoreFeatureSwitch featureSwitch) {
        VersionManager.getSharedInstance().checkAndNotify(this, featureSwitch);
    }
}
