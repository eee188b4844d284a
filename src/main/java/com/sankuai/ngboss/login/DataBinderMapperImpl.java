package com.sankuai.ngboss.login;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseMerchantBinding;
import android.databinding.DataBindingComponent;
import unnamed.DataBindingMapper;
import unnamed.EnterpriseBinding;
import unnamed.FragmentLayouts;
import unnamed.ForgotPasswordViewBinding;
import unnamed.GoodsDiscountBindingImpl;
import unnamed.HistoryItemBinding;
import unnamed.ListPopupBgBinding;
import unnamed.LoginForgetBinding;
import unnamed.ModifyPasswordBinding;
import unnamed.SmsLoginBinding;
import unnamed.TitleBinding;
import unnamed.TitleBinding3;

/**
 * Maps this module's layout ids to binding classes. Layouts not in the table yield null, leaving
 * them to the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBindingMapper {
    /**
     * Capacity 11 matches the eleven entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        // Values 1–11 are local indices for the switch in createBinding. A new layout needs both a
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
    }

    @Override
    public List<DataBindingMapper> getDependencies() {
        // Capacity 4 matches the four dependency mappers added below.
        ArrayList<DataBindingMapper> result = new ArrayList<DataBindingMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.knb.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. Indices start at 1, so the > 0 test
        // separates known layouts from unknown ones.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout's root must carry its tag. A null tag throws RuntimeException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "layout/<name>_0" tag and throws
            // IllegalArgumentException on any other. The binding class for each layout is fixed
            // here, and its name need not match the layout's.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/ng_check_identity_fragment_0".equals(tag)) {
                        return new ForgotPasswordViewBinding(bindingComponent, view);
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
                        return new LoginForgetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_account_bind is invalid. " +
                            "Received: "
                            + tag);
                }
                case 4: {
                    if ("layout/ng_fragment_enterprise_0".equals(tag)) {
                        return new EnterpriseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_enterprise is invalid. " +
                            "Received: "
                            + tag);
                }
                case 5: {
                    if ("layout/ng_fragment_login_0".equals(tag)) {
                        return new GoodsDiscountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_login is invalid. " +
                            "Received: " + tag);
                }
                case 6: {
                    if ("layout/ng_fragment_mobile_bind_0".equals(tag)) {
                        return new SmsLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_fragment_mobile_bind is invalid. " +
                            "Received: "
                            + tag);
                }
                case 7: {
                    if ("layout/ng_history_item_0".equals(tag)) {
                        return new HistoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_history_item is invalid. " +
                            "Received: " + tag);
                }
                case 8: {
                    if ("layout/ng_item_merchants_0".equals(tag)) {
                        return new TitleBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_item_merchants is invalid. " +
                            "Received: " + tag);
                }
                case 9: {
                    if ("layout/ng_list_popup_bg_0".equals(tag)) {
                        return new ListPopupBgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_list_popup_bg is invalid. " +
                            "Received: " + tag);
                }
                case 10: {
                    if ("layout/ng_modify_password_fragment_0".equals(tag)) {
                        return new ModifyPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_modify_password_fragment is invalid. " +
                            "Received: "
                            + tag);
                }
                case 11: {
                    if ("layout/ng_search_merchants_item_0".equals(tag)) {
                        return new TitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ng_search_merchants_item is invalid." +
                            " Received: "
                            + tag);
                }
            }
        }
        // Reached only for layout ids not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding createBindings(DataBindingComponent bindingComponent, View[] views,
                                          int layoutId) {
        // Null or empty views return null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with an untagged first view
            // throws, and every other case returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
