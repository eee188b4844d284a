/*
 * Sends analytics events through TrackUtils, with parameters built fresh on every call. Each
 * parameter set is an outer map whose only key, custom, holds the check type and account id read
 * from the activity through FindAccountViewModelAccessor. trackEvent and trackEventWithResult go
 * to the click sender, trackClick goes to the view sender, and trackEventBasic goes to the
 * page-start sender.
 */
package com.meituan.epassport.manage.customerv2;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.track.TrackUtils;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

import java.util.HashMap;

public class CustomerTrackHelper {

    /**
     * Values are read at call time, so events reflect what the flow has stored so far.
     */
    public static void trackEvent(FragmentActivity activity, String pageId, String eventId, String event) {
        TrackUtils.sendClickTrackWithParams(
                pageId,
                eventId,
                event,
                buildCustomerParams(activity));
    }

    public static void trackEventWithResult(FragmentActivity activity,
                                            String pageId, String eventId, String event, int result) {
        TrackUtils.sendClickTrackWithParams(pageId, eventId, event,
                buildCustomerResultParams(activity, result));
    }

    public static void trackClick(FragmentActivity activity, String pageId, String eventId, String event) {
        TrackUtils.sendViewTrackWithParams(
                pageId,
                eventId,
                event,
                buildCustomerParams(activity));
    }

    /**
     * Page-start events take no event id, only the page id and the event name.
     */
    public static void trackEventBasic(FragmentActivity activity, String pageId, String event) {
        TrackUtils.sendPageStartWithParams(
                pageId,
                event,
                buildCustomerParams(activity));
    }

    private static HashMap<String, Object> buildCustomerParams(FragmentActivity activity) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> valueHashMap = new HashMap<>();
        valueHashMap.put("customer_type", FindAccountViewModelAccessor.getCheckType(activity));
        valueHashMap.put("customer_ID", FindAccountViewModelAccessor.getAccountId(activity));
        params.put("custom", valueHashMap);
        return params;
    }

    /**
     * Same as buildCustomerParams plus a result key; for example, a result of 1 gives custom =
     * {customer_type, customer_ID, result: 1}.
     */
    private static HashMap<String, Object> buildCustomerResultParams(FragmentActivity activity, int result) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> valueHashMap = new HashMap<>();
        valueHashMap.put("customer_type", FindAccountViewModelAccessor.getCheckType(activity));
        valueHashMap.put("customer_ID", FindAccountViewModelAccessor.getAccountId(activity));
        valueHashMap.put("result", result);
        params.put("custom", valueHashMap);
        return params;
    }
}
