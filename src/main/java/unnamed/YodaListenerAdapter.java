package unnamed;

import com.meituan.android.yoda.YodaResponseListener;

/**
 * Routes the Yoda outcome back to the request chain. Every outcome removes the pending entry.
 */
class YodaListenerAdapter implements YodaResponseListener{

    final YodaRiskInterceptor owner;
    final SelectionListener2 selectionListener;
    final StreamSource source;
    final ResultCallback15 callback;
    final MessageHolder3 response;
    @Override
    public void onCancel(String requestCode) {
//验证cancel 不作处理，直接返回风控结果
        if(callback!=null){
            // A cancel delivers the original risk response to the callback.
            callback.onStart(source,response);
        }

        if(owner.pendingListeners!=null){
            owner.pendingListeners.remove(requestCode);
        }
    }

    @Override
    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        //如果出现错误了就不继续重试了
        if (callback != null) {
            callback.onStart(source, response);
        }
        if (owner.pendingListeners != null) {
            owner.pendingListeners.remove(requestCode);
        }

    }
    @Override
    public void onYodaResponse(String requestCode, String response) {
        //如果验证通过，重试
        if (owner.mainHandler != null) {
            // run in ui thread
            owner.mainHandler.postDelayed(new DelayedExecTask(this), 1000L);
        }

        if(owner.pendingListeners!=null){
            owner.pendingListeners.remove(requestCode);
        }
    }

    YodaListenerAdapter(YodaRiskInterceptor owner, SelectionListener2 clientChain, StreamSource url2, ResultCallback15 responseChain, MessageHolder3 response) {
        this.owner=owner;
        this.selectionListener =clientChain;
        this.source =url2;
        this.callback =responseChain;
        this.response=response;
    }
}
