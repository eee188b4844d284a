/*
 * Fluent argument bundle for starting a presenter: each setter stores one value and returns this
 * so calls chain, and only the callback has a getter here.
 */
package unnamed;

import com.sankuai.ng.retrofit2.Callback2;
import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Presenter启动参数
 */
public class PresenterArgs {
    private Bundle arguments;
    private int flags = -1;
    private String source;
    private String key;

    private Callback2 callback;
    /** 以弱引用方式持有activity和presenter, 避免引起泄露 */
    private WeakReference<Activity> activityRef;
    private WeakReference<ReactNativeHostDelegate> presenterRef;
    
    public PresenterArgs setActivity(Activity activity) {
        // A new weak reference replaces any earlier one; once the activity is collected, the
        // reference yields null.
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    public PresenterArgs setKey(String key) {
        this.key = key;
        return this;
    }

    public PresenterArgs setSource(String source) {
        this.source = source;
        return this;
    }

    public PresenterArgs setArguments(Bundle args) {
        this.arguments = args;
        return this;
    }
    
    public PresenterArgs setPresenter(ReactNativeHostDelegate presenter) {
        this.presenterRef = new WeakReference<>(presenter);
        return this;
    }

    public PresenterArgs setCallback(Callback2 callback) {
        // The callback is held strongly, unlike the activity and the presenter.
        this.callback = callback;
        return this;
    }
    
    public Callback2 getCallback() {
        return callback;
    }
}
