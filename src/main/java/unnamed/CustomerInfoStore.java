/*
 * Static facade over one CustomerViewModel per FragmentActivity. Every getter and setter looks up
 * the model through ViewModelProviders, so calls with the same activity read and write the same
 * instance held in that activity's ViewModelStore. Nothing is kept in static state; the activity
 * argument alone selects the data.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.viewModel.CustomerViewModel;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 简要描述:客户信息缓存
 */
public class CustomerInfoStore {

    /**
     * Copies ten fields from data into the activity's existing model rather than replacing the
     * model; data must be non-null. This is the only way this class sets the customer and create
     * time, which have getters here but no setters.
     */
    public static void copyFrom(FragmentActivity activity, CustomerViewModel data) {
        CustomerViewModel to = getViewModel(activity);
        to.setName(data.getName());
        to.setAddress(data.getAddress());
        to.setPhone(data.getPhone());
        to.setEmail(data.getEmail());
        to.setStatus(data.getStatus());
        to.setCustomer(data.getCustomer());
        to.setCreateTime(data.getCreateTime());
        to.setCreator(data.getCreator());
        to.setRemark(data.getRemark());
        to.setCompanyName(data.getCompanyName());
    }

    public static String getName(FragmentActivity activity) {
        return getViewModel(activity).getName();
    }

    /**
     * Returns the int as stored. Before any setter or copyFrom has run, this is whatever a newly
     * constructed CustomerViewModel holds.
     */
    public static int getStatus(FragmentActivity activity) {
        return getViewModel(activity).getStatus();
    }

    public static String getPhone(FragmentActivity activity) {
        return getViewModel(activity).getPhone();
    }

    public static String getEmail(FragmentActivity activity) {
        return getViewModel(activity).getEmail();
    }

    public static String getCompanyName(FragmentActivity activity) {
        return getViewModel(activity).getCompanyName();
    }

    public static String getAddress(FragmentActivity activity) {
        return getViewModel(activity).getAddress();
    }

    public static String getRemark(FragmentActivity activity) {
        return getViewModel(activity).getRemark();
    }

    public static String getCreator(FragmentActivity activity) {
        return getViewModel(activity).getCreator();
    }

    public static String getCreateTime(FragmentActivity activity) {
        return getViewModel(activity).getCreateTime();
    }

    /**
     * Returns the activity's existing CustomerViewModel, or creates one with the default factory
     * on the first request. The first call for an activity therefore yields a freshly constructed
     * model.
     */
    private static CustomerViewModel getViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(CustomerViewModel.class);
    }


    public static AuthScene getCustomer(FragmentActivity fragmentActivity) {
        return getViewModel(fragmentActivity).getCustomer();
    }

    public static void setName(FragmentActivity activity, String name) {
        getViewModel(activity).setName(name);
    }

    public static void setStatus(FragmentActivity activity, int status) {
        getViewModel(activity).setStatus(status);
    }

    public static void setPhone(FragmentActivity activity, String phone) {
        getViewModel(activity).setPhone(phone);
    }

    public static void setEmail(FragmentActivity activity, String email) {
        getViewModel(activity).setEmail(email);
    }

    public static void setCompanyName(FragmentActivity activity, String companyName) {
        getViewModel(activity).setCompanyName(companyName);
    }

    public static void setAddress(FragmentActivity activity, String address) {
        getViewModel(activity).setAddress(address);
    }

    public static void setRemark(FragmentActivity activity, String remark) {
        getViewModel(activity).setRemark(remark);
    }

    public static void setCreator(FragmentActivity activity, String creator) {
        getViewModel(activity).setCreator(creator);
    }

}
