/*
 * Sends user-behaviour events to the statistics SDK: every track method resolves a channel through
 * getChannel and forwards its arguments to the matching write call on that channel. A null or
 * empty business code selects the default channel; any other code selects that code's channel. The
 * three record methods build a fresh HashMap of event fields and pass a null code, cid and data1,
 * so they always report on the default channel.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.Map;

/**
 * 用户行为记录帮助类。
 */
public class Analytics {
    /**
     * 根据业务编码返回相应的 channel，编码为空时返回默认 channel
     */
    private static Channel getChannel(String bid) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the no-argument
        // channel.
        return TextUtils.isEmpty(bid) ? Statistics.getChannel() : Statistics
                .getChannel(bid);
    }

    /**
     * A click on a bind-phone page's toolbar; the event name is this build's choice.
     */
    public static void recordPageClick(String button, String label) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("button", button);
        map.put("page", label);
        trackModelClick(null, "passport_bind_phone_page_click", null, null, map);
    }

    /**
     * A button click on a bind-phone page; the event name is this build's choice.
     */
    public static void recordClickEvent(String loginType, String page, String button) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("login_type", loginType);
        map.put("page", page);
        map.put("button", button);
        trackModelClick(null, "passport_bind_phone_click", null, null, map);
    }

    /**
     * A step reached in the bind-phone flow; the event name is this build's choice.
     */
    public static void recordStep(String loginType, int step) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put("login_type", loginType);
        // The int step is boxed to an Integer in the map, so recordStep("sms", 2) sends
        // {login_type=sms, step=2}, reported as a model view rather than a click.
        map.put("step", step);
        trackModelView(null, "passport_bind_phone_step", null, null, map);
    }

    /**
     * 上报模块点击
     */
    public static void trackModelClick(String bid, String view, String cid,
                                       String data1, Map<String, Object> dataM) {
        // The write call takes the field map before data1, the reverse of this method's parameter
        // order; the model view, edit, order, pay and system methods swap them the same way.
        getChannel(bid).writeModelClick(view, cid, dataM, data1);
    }

    /**
     * 上报模块曝光
     */
    public static void trackModelView(String bid, String view, String cid,
                                      String data1, Map<String, Object> dataM) {
        getChannel(bid).writeModelView(view, cid, dataM, data1);
    }

    /**
     * 上报页面进入
     */
    public static void trackPageView(String bid, String view, String data1,
                                     Map<String, Object> dataM) {
        // Page events carry no cid, and data1 comes before the map here.
        getChannel(bid).writePageView(view, data1, dataM);
    }

    /**
     * 上报页面消失
     */
    public static void trackPageDisappear(String bid, String view, String data1,
                                          Map<String, Object> dataM) {
        getChannel(bid).writePageDisappear(view, data1, dataM);
    }

    /**
     * 上报编辑操作
     */
    public static void trackModelEdit(String bid, String view, String cid,
                                      String data1, Map<String, Object> dataM) {
        getChannel(bid).writeModelEdit(view, cid, dataM, data1);
    }

    /**
     * 提交订单
     */
    public static void trackBizOrder(String bid, String view, String cid,
                                     String data1, Map<String, Object> dataM) {
        getChannel(bid).writeBizOrder(view, cid, dataM, data1);
    }

    /**
     * 支付
     */
    public static void trackBizPay(String bid, String view, String cid,
                                   String data1, Map<String, Object> dataM) {
        getChannel(bid).writeBizPay(view, cid, dataM, data1);
    }

    /**
     * 系统级别动作
     */
    public static void trackSystemCheck(String bid, String view, String cid,
                                        String data1, Map<String, Object> dataM) {
        getChannel(bid).writeSystemCheck(view, cid, dataM, data1);
    }

    // 设置Tags key:tags的key，tags:tags内容 key，value 键值对列表
    public static void updateTags(Map<String, Object> tags, String key) {
        // Always writes to the default channel, whatever business code other calls used; the key
        // names the tag group and the map holds its entries.
        Statistics.getChannel().updateTag(key, tags);
    }

}
