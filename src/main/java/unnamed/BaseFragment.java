/*
 * Caches the display density in a static field on attach and owns a Handler that exists from
 * onCreate until onDestroy clears it. The post, postDelayed and removeCallbacks helpers do nothing
 * before onCreate has made the handler. dispatchCurrent fetches the MessageCenter result for the
 * current shop's bizType and passes it to onDataLoaded. onDestroy also unregisters the fragment
 * from MessageCenter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class BaseFragment extends Fragment implements MessageCenter.MessageListener {

    /*
     * 像素密度，dpi
     * */
    public static int density;

    /**
     * Null until onCreate runs, so tasks posted before then are silently dropped.
     */
    protected Handler            handler;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Density is static, so each attach overwrites it for every fragment; a null context keeps
        // the old value.
        if (context == null) {
            return;
        }
        density = DisplayUtils.getDensityDpi(context);
    }


    /**
     * <p>检查Fragment的回调任务列表</p>
     *
     */
    protected void dispatchCurrent(){
        // Read fresh from ShopManager on each call, so a shop change is picked up; no result means
        // no dispatch.
        DataResult result = MessageCenter.getInstance().getResult(getBizType());
        if (result == null) {
            return;
        }
        onDataLoaded(result);
    }


    /**
     * 移除handler未执行的任务
     *
     * @param task
     */
    public void removeCallbacks(Runnable task) {
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    public void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public void postDelayed(Runnable task, int delayMillis) {
        if (handler != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing the activity does not stop creation, and the handler is still made.
        if(!IMUIManager.Q().w() && getActivity() != null){
            getActivity().finish();
        }
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending task and message so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        //取消消息监听
        MessageCenter.getInstance().unregister(this);
    }

    public void onDataLoaded(DataResult result) {
        throw null;
    }

    /**
     * <p>获取最新的bizType</p>
     */
    protected short getBizType() {
        return ShopManager.getInstance().getShopInfo().getBizType();
    }

}
