/*
 * Shows a menu of batch dish-edit operations and opens the chosen operation's page with permission
 * and selection arguments in a Bundle. A fixed entries array is copied into a mutable list when
 * the view is built. Two view-model flags may add entries to that list: one adds tax rate and
 * inventory entries, then sorts by rank and builds the adapter; the other inserts the
 * cooking-method entry. A tap is checked against the entry's permission codes and tracked, then
 * startPage opens the entry's class with a Bundle from buildExtras and putPermissionArgs.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.MultiBatchCodeEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchChangeCategoryFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchChangePriceFragment;
import unnamed.BatchDeleteFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchDepartmentFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetBarCodeFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetInventorySwitchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetLunchBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetManualDiscountFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetMethodFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetMnemonicCodeAlphaFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetMnemonicCodeNumberFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetPrintFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetSaleStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetSideFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetTagFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchSetUnitFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchTaxRateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BatchUploadImageFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.FragmentDishBatchBinding;
import unnamed.SpaceItemDecoration;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * The view model is obtained in obtainViewModel. It supplies the two flags that decide which
 * optional entries appear.
 */
public class DishBatchFragment extends BaseStateFragment<DepartmentTaxRateViewModel> {
    private FragmentDishBatchBinding binding;

    // 批量修改项
    public static class Entry implements Serializable, Comparable<Entry> {
        /**
         * Marks an entry without a single permission code, so openEntry skips the hasPermission
         * check for it.
         */
        static final int NO_PERMISSION = -1;

        /**
         * startPage opens this class, and buildExtras compares against it to spot the tag entry.
         */
        Class clazz;  // 关联页面类
        int permissionCode;  // 权限码
        /**
         * Any one granted code is enough (see checkPermission). Null for entries built with a
         * single code.
         */
        private List<Integer> permissionCodes;  // 多个权限码
        /**
         * Click-tracking id; openEntry sends no event when it is empty.
         */
        String bid;
        /**
         * Shown as the label. For the tag entry it is also looked up in DishTagType to get the tag
         * type.
         */
        public String name;
        int iconRes;
        /**
         * Key used by putPermissionArgs to choose which permission key and batch codes to pass on.
         * It is separate from rank.
         */
        int code;
        /**
         * Sort key for display order. Lower values come first after Collections.sort.
         */
        int rank;

        //支持多种权限
        Entry(Class clazz, List<Integer> permissionCodes, String bid, String name, @DrawableRes int iconRes, int code, int rank) {

            // Setting the single code to NO_PERMISSION makes openEntry rely only on the list check
            // for these entries.
            this.clazz = clazz;
            this.permissionCode = NO_PERMISSION;
            this.permissionCodes = permissionCodes;
            this.bid = bid;
            this.name = name;
            this.iconRes = iconRes;
            this.code = code;
            this.rank = rank;
        }

        //只支持单种权限
        Entry(Class clazz, int permissionCode, String bid, String name, @DrawableRes int iconRes, int code, int rank) {
            // permissionCodes stays null here, so checkPermission lets the entry through and
            // hasPermission decides.
            this.clazz = clazz;
            this.permissionCode = permissionCode;
            this.bid = bid;
            this.name = name;
            this.iconRes = iconRes;
            this.code = code;
            this.rank = rank;
        }
        private boolean isObjectsEquals(Entry entry){
            // Objects.equals treats two null permissionCodes as equal, which covers entries built
            // with a single code.
            return Objects.equals(clazz, entry.clazz) && Objects.equals(permissionCodes, entry.permissionCodes)
                    && Objects.equals(bid, entry.bid) && Objects.equals(name, entry.name);
        }
        private boolean isEquals(Entry entry){
            return permissionCode == entry.permissionCode && iconRes == entry.iconRes
                    && code == entry.code && rank == entry.rank;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class must match exactly, not just be assignable.
            if (null == o || getClass() != o.getClass()) {
                return false;
            }
            Entry entry = (Entry) o;
            return isEquals(entry) && isObjectsEquals(entry);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal entries get equal hashes.
            return Objects.hash(clazz, permissionCode, permissionCodes, bid, name, iconRes, code, rank);
        }

        @Override
        public int compareTo(Entry entry) {
            // Returns 0 for distinct entries that share a rank, such as the two mnemonic-code
            // entries at rank 10. Ranks are small, so subtraction cannot overflow.
            return rank - entry.rank;
        }
    }

    /**
     * Instance field, built when the fragment is constructed, so ResourceUtils resolves the labels
     * at that point. Code and rank often differ: category is code 2 and rank 3, price is code 3
     * and rank 2, so price is listed first after sorting. Codes 6, 18 and 19 are added at runtime
     * by the flag callbacks.
     */
    public final Entry[] entries = {
            new Entry(BatchUploadImageFragment.class, 10022,
                    "b_eco_ng010361_mc", ResourceUtils.getString(R.string.ng_dish_upload_image), R.drawable.ng_ic_batch_picture,
                    1, 1),

            new Entry(BatchChangeCategoryFragment.class, Arrays.asList(10298, 10299),
                    "b_eco_ng010363_mc", ResourceUtils.getString(R.string.ng_dish_change_category), R.drawable.ng_ic_batch_category,
                    2, 3),

            new Entry(BatchChangePriceFragment.class, 10023,
                    "b_eco_ng010362_mc", ResourceUtils.getString(R.string.ng_dish_change_price), R.drawable.ng_ic_batch_price,
                    3, 2),

            new Entry(BatchDeleteFragment.class, 10030, "b_eco_ng010364_mc", ResourceUtils.getString(R.string.ng_batch_delete), R.drawable.ng_ic_batch_delete,
                    4, 4),

            new Entry(BatchSetSaleStateFragment.class, Arrays.asList(10298, 10299),
                    "b_eco_ng010365_mc", ResourceUtils.getString(R.string.ng_dish_start_stop_sale), R.drawable.ng_ic_batch_sale_state,
                    5, 5),


            new Entry(BatchSetSideFragment.class, 10298,
                    "b_eco_ng010367_mc", ResourceUtils.getString(R.string.ng_dish_set_side), R.drawable.ng_ic_batch_side,
                    7, 8),


            new Entry(BatchSetLunchBoxFragment.class, Arrays.asList(10298, 10299),
                    "b_eco_9clyr3br_mc", ResourceUtils.getString(R.string.ng_dish_set_box), R.drawable.ng_ic_batch_box,
                    8, 6),


            new Entry(BatchSetUnitFragment.class, 10298,
                    "b_eco_ng010368_mc", ResourceUtils.getString(R.string.ng_dish_set_unit), R.drawable.ng_ic_batch_unit,
                    9, 9),


            new Entry(BatchSetTagFragment.class, Arrays.asList(10298, 10299),
                    "b_eco_ng010369_mc", ResourceUtils.getString(R.string.ng_dish_set_label), R.drawable.ng_ic_batch_tag,
                    10, 17),

            new Entry(BatchSetPrintFragment.class, 10157,
                    "b_eco_stb459s2_mc", ResourceUtils.getString(R.string.ng_dish_set_print), R.drawable.ng_ic_batch_print,
                    12, 11),

            new Entry(BatchSetMnemonicCodeNumberFragment.class, 10156,
                    "b_eco_68wax9ng_mc", ResourceUtils.getString(R.string.ng_dish_set_mnemonic_code_number), R.drawable.ng_ic_batch_number,
                    13, 10),  // 数字

            new Entry(BatchSetMnemonicCodeAlphaFragment.class, 10155,
                    "b_eco_fsswp4cv_mc", ResourceUtils.getString(R.string.ng_dish_set_mnemonic_code_py), R.drawable.ng_ic_batch_py,
                    14, 10),  // 拼音

            new Entry(BatchSetBarCodeFragment.class, 10158,
                    "b_eco_jd7v4222_mc", ResourceUtils.getString(R.string.ng_dish_set_tiaoxingma), R.drawable.ng_ic_batch_tiaoxingma,
                    15, 18),

            new Entry(BatchDepartmentFragment.class, 10154,
                    "b_eco_84ocmmb2_mc", ResourceUtils.getString(R.string.ng_dish_department_settings), R.drawable.ng_ic_batch_dapartment,
                    16, 13),

            new Entry(BatchSetManualDiscountFragment.class, Arrays.asList(10298, 10299),
                    "b_eco_kym41odr_mc", ResourceUtils.getString(R.string.ng_dish_set_cashier), R.drawable.ng_ic_batch_manual_discount,
                    17, 14),
    };

    /**
     * Called from onInitBusinessView, so the requests and observers run again each time the view
     * is created.
     */
    private void initView() {
        getViewModel().fetchSwitchStatus();
        getViewModel().loadSwitchStatus();
        // Arrays.asList is fixed-size, so the ArrayList copy is needed for the callbacks' add
        // calls. It also keeps the entries array untouched. Both callbacks share this one list.
        List<Entry> entryList = new ArrayList<>(Arrays.asList(this.entries));
        getViewModel().getSwitchState().observe(this,
                (b) -> onTaxRateFlagLoaded(entryList, b)
        );

        getViewModel().getSwitchStatus().observe(this,
                (b) -> onMethodFlagLoaded(entryList, b)
        );

        // Either of the two codes is enough to show the multi-batch button on the right.
        boolean hasMultiBatchPermission = PermissionManager.getInstance().checkPermission(10298, false) ||
                PermissionManager.getInstance().checkPermission(10299, false);
        if (hasMultiBatchPermission) {
            setRightText(getString(R.string.ng_dish_batch_operate_multi));
            setRightButtonColor(ResourceUtils.getColor(R.color.NGSubTitleColor));
            setRightClickListener(this::onMultiBatchClick);
        }
    }

    /**
     * Stays null until the tax-rate callback runs, and is replaced each time that callback fires.
     */
    DishBatchAdapter adapter;
    /**
     * Guards against stacking decorations on repeated setupRecyclerView calls. It is reset when a
     * new binding is inflated.
     */
    private boolean decorationsAdded;

    @NotNull
    private ArrayList<Integer> toIntegerList(int... codes) {
        ArrayList<Integer> codeList = new ArrayList<>();
        for (int code : codes) {
            codeList.add(code);
        }
        return codeList;
    }

    @Override
    @NonNull
    protected DepartmentTaxRateViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        return ViewModelProviders.of(this).get(DepartmentTaxRateViewModel.class);
    }

    /**
     * Only the tag entry gets extras: its name is resolved to a DishTagType and stored as
     * tag_type. Every other entry returns null, which openEntry replaces with an empty Bundle.
     */
    private Bundle buildExtras(Entry entry) {
        Bundle bundle = null;
        if (entry.clazz == BatchSetTagFragment.class) {
            bundle = new Bundle();
            int type = DishTagType.Companion.getByName(entry.name).getType();
            bundle.putInt("tag_type", type);
        }
        return bundle;
    }

    // 返回true表示没有权限
    private boolean checkPermission(List<Integer> pers) {
        // A null or empty list passes, returning false. This is the case for every single-code
        // entry.
        if (CollectionUtils2.isNotEmpty(pers)) {
            boolean havePers = false;
            for (Integer permissionCode : pers) {
                if (PermissionManager.getInstance().checkPermission(permissionCode, false)) {
                    havePers = true;
                    break;
                }
            }
            // Reached only when none of the listed codes is granted. For example, category with
            // 10298 and 10299 both denied shows the toast and blocks the page.
            if (!havePers) {
                showToast(ResourceUtils.getString(R.string.ng_no_permission));
                return true;
            }
        }
        return false;
    }

    private void setupRecyclerView() {
        // Re-attached on every call, because either callback may run after the other has replaced
        // or first created the adapter.
        binding.recyclerView.setAdapter(adapter);
        if (decorationsAdded) {
            return;
        }
        decorationsAdded = true;
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 最后一项底部留白
                if (parent.getChildViewHolder(view).getAdapterPosition() == adapter.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px80);
                }
            }
        });
        binding.recyclerView.addItemDecoration(SpaceItemDecoration.create(requireContext(), getResources()
                .getDimensionPixelOffset(R.dimen.ng_px92), 0));
    }

    /**
     * Passed to the adapter as the tap handler.
     */
    private void openEntry(DishBatchFragment.Entry entry) {
        if (checkPermission(entry.permissionCodes)) {
            return;
        }

        // Multi-code entries always pass here because their single code is NO_PERMISSION. A
        // single-code entry without the permission does nothing, and this path shows no toast.
        if (entry.permissionCode == Entry.NO_PERMISSION || PermissionManager.getInstance().hasPermission(entry.permissionCode)) {
            if (StringUtils.isNotEmpty(entry.bid)) {
                EventTracker.trackClick(entry.bid, getPageCid());
            }
            Bundle extra = buildExtras(entry);
            if (null == extra) {
                extra = new Bundle();
            }
            // Runs after the possible tag_type is stored, so both sets of arguments end up in the
            // same Bundle.
            putPermissionArgs(entry, extra);

            startPage(entry.clazz, extra);
        }
    }

    /**
     * A true flag adds tax rate (code 18, rank 12). Null counts as false through
     * NumberUtils.booleanValue.
     */
    private void onTaxRateFlagLoaded(List<Entry> entryList, Boolean taxRate) {
        if (NumberUtils.booleanValue(taxRate, false)) {
            entryList.add(new Entry(BatchTaxRateFragment.class, 10153,
                    "b_eco_nhjf4i4m_mc", ResourceUtils.getString(R.string.ng_dish_tax_rate_settings), R.drawable.ng_ic_batch_tax_rate,
                    18, 12));
        }

        // 库存管理的tab固定放在最后面
        boolean haveInventoryPers = PermissionManager.getInstance().checkPermission(10298, false);
        // Inventory uses NO_PERMISSION, so once listed it opens without a further check. Its rank
        // 19 is the highest, which keeps it last after sorting.
        if (haveInventoryPers) {
            entryList.add(new Entry(BatchSetInventorySwitchFragment.class, Entry.NO_PERMISSION,
                    "b_eco_3bbmckxq_mc", getString(R.string.ng_dish_set_inventory), R.drawable.ng_ic_batch_inventory,
                    19, 19));
        }

        // The sort is stable, so the two rank-10 entries keep list order: number before pinyin.
        Collections.sort(entryList);
        adapter = new DishBatchAdapter(entryList, this::openEntry);
        setupRecyclerView();
    }

    private void onMethodFlagLoaded(List<Entry> entryList, Boolean method) {
        // Null is treated as false, so no method entry is added.
        if (NumberUtils.booleanValue(method, false)) {
            // The list holds at least the 15 base entries, so index 6 is in range. If the list is
            // already sorted, ranks 1 to 6 fill indexes 0 to 5, so the rank-7 method entry lands
            // after lunch box and before side. If it is not yet sorted, the later sort places it
            // by rank.
            entryList.add(6, new Entry(BatchSetMethodFragment.class, 10298,
                    "b_eco_ng010366_mc", ResourceUtils.getString(R.string.ng_dish_set_method), R.drawable.ng_ic_batch_method,
                    6, 7));
        }
        // adapter may still be null here if the tax-rate flag has not arrived.
        setupRecyclerView();
    }

    private void onMultiBatchClick(View view) {
        // Tracked under the same page id as entry clicks.
        EventTracker.trackClick("b_eco_ues8y72h_mc", getPageCid());
        Router.openUrl(this, "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-multi-batch&mrn_component=boss-dish-multi-batch&pageType=DishMultiBatch");
    }

    private void putPermissionArgs(DishBatchFragment.Entry entry, Bundle extra) {
        // Set for every entry before the switch, so even codes with no case get a selection limit
        // of 500 and the failure text.
        extra.putInt("MAX_SELECT_COUNT", 500);
        extra.putString("KEY_ALL_SELECT_COUNT_TXT", getString(R.string.ng_dish_single_select_fail));
        // Switches on code, not rank. Most cases pass one permission key; several also pass the
        // matching batch codes.
        switch (entry.code) {
            case 1:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_IMGURL_PERMISSION.getKey());
                break;
            case 3:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_PRICE_PERMISSION.getKey());
                break;
            case 2:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_CATEGORYID_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.CATEGORY.getCode()));
                break;
            case 5:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SPUSTATUS_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.SALE_STATE.getCode()));
                break;
            case 8:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_RELATEDBOXIDS_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.LUNCH_BOX.getCode()));
                break;
            case 6:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_METHODS_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.METHOD.getCode()));
                break;
            case 7:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SIDESPUS_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.SIDE.getCode()));

                break;
            case 9:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_UNITID_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.UNIT.getCode()));
                break;
            case 10:
                // Two permission keys are sent as one string joined by "&&", alongside two batch
                // codes.
                extra.putString("DISH_FIELD_PERMISSION_KEY",
                        BatchDishPermissionEnum.BATCH_STATISTICTAGS_PERMISSION.getKey() + "&&"
                                + BatchDishPermissionEnum.BATCH_TAGS_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES",
                        toIntegerList(MultiBatchCodeEnum.SALE_TAG.getCode(), MultiBatchCodeEnum.STATISTIC_TAG.getCode()));
                break;
            case 18:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_TAXRATEUUID_PERMISSION.getKey());
                break;
            case 12:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_PRINTCONFIG_PERMISSION.getKey());
                break;
            case 14:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_LETTERMNEMONICCODE_PERMISSION.getKey());
                break;
            case 13:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_NUMMNEMONICCODE_PERMISSION.getKey());
                break;
            case 4:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_DELETE.getKey());
                break;
            case 15:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_BARCODELIST_PERMISSION.getKey());
                break;
            case 17:
                // Same "&&" joining as the tag case: manual discount and price-change support are
                // sent together with their two batch codes.
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_MANUALDISCOUNT_PERMISSION.getKey() + "&&" +
                        BatchDishPermissionEnum.BATCH_PRICE_CHANGE_SUPPORT_PERMISSION.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES",
                        toIntegerList(MultiBatchCodeEnum.MANUAL_PRICE_CHANGE.getCode(), MultiBatchCodeEnum.MANUAL_DISCOUNT.getCode()));
                break;
            case 16:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_DEPARTMENTID_PERMISSION.getKey());
                break;
            // Has no break and runs into default, which only breaks, so the result is the same.
            case 19:
                extra.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SET_INVENTORY.getKey());
                extra.putIntegerArrayList("DISH_BATCH_CODES", toIntegerList(MultiBatchCodeEnum.MANAGE_INVENTORY.getCode()));
            default:
                break;
        }
    }

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // A new binding means a new RecyclerView, so decorationsAdded is reset to let
        // setupRecyclerView add decorations to it once.
        binding = FragmentDishBatchBinding.inflate(inflater, container, false);
        decorationsAdded = false;
        setTitle(getString(R.string.ng_dish_batch_operate));
        // Must run after binding is set, because the callbacks it registers call
        // setupRecyclerView, which uses binding.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {
    }

    /**
     * 页面CID
     */
    @Override
    protected String getPageCid() {
        return "c_eco_utx7ws4p";
    }

}
