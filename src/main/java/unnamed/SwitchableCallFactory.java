/*
 * Routes each request to one of two call factories, both built up front, and a flag that callers
 * can change chooses between them.
 */
package unnamed;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;

public class SwitchableCallFactory implements Call4.CallFactory {
    private NativeCallFactory nativeImp;
    private PikeCallFactory pikeImp;
    /**
     * The flag is false by default, so requests go to the native factory until
     * setUseSecondary(true) is called.
     */
    private boolean usePike = false;

    private SwitchableCallFactory(OkHttpBuilder okHttpBuilder, NVNetworkService service) {
        this.nativeImp = NativeCallFactory.create(okHttpBuilder);
        this.pikeImp = PikeCallFactory.create(service);
    }

    @Override
    public Call4 get(Request request) {
        // The flag is read per request, so a change affects only calls created afterwards.
        return this.usePike ? this.pikeImp.get(request) : this.nativeImp.get(request);
    }

    public static SwitchableCallFactory create(OkHttpBuilder okHttpBuilder, NVNetworkService service) {
        return new SwitchableCallFactory(okHttpBuilder, service);
    }

    public void setUseSecondary(boolean flag) {
        this.usePike = flag;
    }
}
