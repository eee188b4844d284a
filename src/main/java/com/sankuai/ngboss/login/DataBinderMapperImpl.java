/*
 * Maps this module's layout resources and root view tags to their data binding classes for the
 * data binding runtime. Two static tables must stay in step: layoutIds turns a layout id into a
 * local index for the switch in getDataBinder, and tagLayoutIds turns a root tag back into its
 * layout id. Before building a binding, getDataBinder checks that the view's tag is exactly
 * "layout/<name>_0", so a view from another layout fails fast. collectDependencies names the
 * mappers of the modules this one builds on, so the runtime can resolve their layouts too.
 */
package com.sankuai.ngboss.login;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseMerchantBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBinderMapper;
import unnamed.FragmentLayouts;
import unnamed.IdentityCheckBindingImpl;
import unnamed.AccountBindBindingImpl;
import unnamed.AccountLoginFragmentBindingImpl;
import unnamed.EnterpriseLoginFragmentBindingImpl;
import unnamed.HistoryItemBindingImpl;
import unnamed.ListPopupBindingImpl;
import unnamed.MobileBindBindingImpl;
import unnamed.MobileLoginBindingImpl;
import unnamed.NgBossLoginBindingImpl;
import unnamed.ModifyPasswordBindingImpl;
import unnamed.TitleBinding;
import unnamed.TitleBinding3;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 13 matches the thirteen entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Values 1–13 are local indices for the switch in getDataBinder. A new layout needs both a
        // put here and a matching case there.
        layoutIds.put(FragmentLayouts.ng_check_identity_fragment, 1);
        layoutIds.put(FragmentLayouts.ng_choose_merchant_fragment, 2);
        layoutIds.put(FragmentLayouts.ng_fragment_account_bind, 3);
        layoutIds.put(FragmentLayouts.ng_fragment_enterprise, 4);
        layoutIds.put(FragmentLayouts.ng_fragment_login, 5);
        layoutIds.put(FragmentLayouts.ng_fragment_mobile_bind, 6);
        layoutIds.put(FragmentLayouts.ng_history_item, 7);
        layoutIds.put(FragmentLayouts.ng_item_merchants, 8);
        layoutIds.put(FragmentLayouts.ng_list_popup_bg, 9);
        layoutIds.put(FragmentLayouts.ng_modify_password_fragment, 10);
        layoutIds.put(FragmentLayouts.ng_search_merchants_item, 11);
        // These two ids come from R.layout, not FragmentLayouts; they go into the table the same
        // way as the other eleven.
        layoutIds.put(R.layout.ng_account_login_fragment, 12);
        layoutIds.put(R.layout.ng_fragment_mobile_login, 13);
    }

    /**
     * Root tags of this module's layouts and their layout ids, for {@link #getLayoutId(String)}.
     */
    private static final java.util.HashMap<String, Integer> tagLayoutIds = new java.util.HashMap<>(13);

    static {
        // Each key must equal the string the matching case in getDataBinder compares against, so
        // renaming a layout means changing both places.
        tagLayoutIds.put("layout/ng_check_identity_fragment_0", FragmentLayouts.ng_check_identity_fragment);
        tagLayoutIds.put("layout/ng_choose_merchant_fragment_0", FragmentLayouts.ng_choose_merchant_fragment);
        tagLayoutIds.put("layout/ng_fragment_account_bind_0", FragmentLayouts.ng_fragment_account_bind);
        tagLayoutIds.put("layout/ng_fragment_enterprise_0", FragmentLayouts.ng_fragment_enterprise);
        tagLayoutIds.put("layout/ng_fragment_login_0", FragmentLayouts.ng_fragment_login);
        tagLayoutIds.put("layout/ng_fragment_mobile_bind_0", FragmentLayouts.ng_fragment_mobile_bind);
        tagLayoutIds.put("layout/ng_history_item_0", FragmentLayouts.ng_history_item);
        tagLayoutIds.put("layout/ng_item_merchants_0", FragmentLayouts.ng_item_merchants);
        tagLayoutIds.put("layout/ng_list_popup_bg_0", FragmentLayouts.ng_list_popup_bg);
        tagLayoutIds.put("layout/ng_modify_password_fragment_0", FragmentLayouts.ng_modify_password_fragment);
        tagLayoutIds.put("layout/ng_search_merchants_item_0", FragmentLayouts.ng_search_merchants_item);
        tagLayoutIds.put("layout/ng_account_login_fragment_0", R.layout.ng_account_login_fragment);
        tagLayoutIds.put("layout/ng_fragment_mobile_login_0", R.layout.ng_fragment_mobile_login);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below; each resolves the layouts of its own
        // module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.knb.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips
        // the switch and reaches the final return null, which leaves that layout to the other
        // mappers.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A null tag means the view did not come from a processed data binding layout; this
            // throws instead of returning null, so the runtime does not go on to other mappers.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: FragmentLayouts.ng_history_item maps to 7, so case 7 checks for
            // "layout/ng_history_item_0" and returns a HistoryItemBindingImpl.
            switch (localizedLayoutId) {
                case 1: {
                    // equals also rejects tags that are not strings; any tag other than this exact
                    // string throws and names the received tag.
                    if ("layout/ng_check_identity_fragment_0".equals(tag)) {
                        return new IdentityCheckBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_check_identity_fragment is invalid. " +
                            "Received: "
                            + tag);
                }
                case 2: {
                    if ("layout/ng_choose_merchant_fragment_0".equals(tag)) {
                        return new ChooseMerchantBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_choose_merchant_fragment is invalid. " +
                            "Received: "
                            + tag);
                }
                case 3: {
                    if ("layout/ng_fragment_account_bind_0".equals(tag)) {
                        return new AccountBindBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_account_bind is invalid. " +
                            "Received: "
                            + tag);
                }
                case 4: {
                    if ("layout/ng_fragment_enterprise_0".equals(tag)) {
                        return new EnterpriseLoginFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_enterprise is invalid. " +
                            "Received: "
                            + tag);
                }
                case 5: {
                    if ("layout/ng_fragment_login_0".equals(tag)) {
                        return new NgBossLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_login is invalid. " +
                            "Received: " + tag);
                }
                case 6: {
                    if ("layout/ng_fragment_mobile_bind_0".equals(tag)) {
                        return new MobileBindBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_mobile_bind is invalid. " +
                            "Received: "
                            + tag);
                }
                case 7: {
                    if ("layout/ng_history_item_0".equals(tag)) {
                        return new HistoryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_history_item is invalid. " +
                            "Received: " + tag);
                }
                case 8: {
                    if ("layout/ng_item_merchants_0".equals(tag)) {
                        // Local index 8 (ng_item_merchants) builds a TitleBinding3; the class is
                        // paired with the layout by this case alone.
                        return new TitleBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_item_merchants is invalid. " +
                            "Received: " + tag);
                }
                case 9: {
                    if ("layout/ng_list_popup_bg_0".equals(tag)) {
                        return new ListPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_list_popup_bg is invalid. " +
                            "Received: " + tag);
                }
                case 10: {
                    if ("layout/ng_modify_password_fragment_0".equals(tag)) {
                        return new ModifyPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_modify_password_fragment is invalid. " +
                            "Received: "
                            + tag);
                }
                case 11: {
                    if ("layout/ng_search_merchants_item_0".equals(tag)) {
                        // Local index 11 (ng_search_merchants_item) builds a TitleBinding, another
                        // class whose name does not echo its layout.
                        return new TitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_search_merchants_item is invalid." +
                            " Received: "
                            + tag);
                }
                case 12: {
                    if ("layout/ng_account_login_fragment_0".equals(tag)) {
                        return new AccountLoginFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_account_login_fragment is invalid." +
                            " Received: " + tag);
                }
                case 13: {
                    if ("layout/ng_fragment_mobile_login_0".equals(tag)) {
                        return new MobileLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_mobile_login is invalid." +
                            " Received: " + tag);
                }
            }
        }
        // Reached only when the layout is not in layoutIds, because every case above either
        // returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                          int layoutId) {
        // Multi-root overload: for a null or empty array it returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked; for a known layout a null tag throws, and
            // every other path returns null without building a binding.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id of a root tag "layout/<name>_0" of this module, or 0 for any other tag.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tagLayoutIds.get(tag);
        // The null check comes before unboxing, since unboxing a missing entry would throw
        // NullPointerException; a tag not in the table yields 0.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The name of a data-binding variable id of {@link BR}, or null for an unknown id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Reads every public static field of BR by reflection and returns the name of the first
        // field whose int value equals localId; the cost grows with the number of fields.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole scan with null instead of moving on to the
                // next field.
                return null;
            }
        }
        return null;
    }
}
