package unnamed;

import android.support.v4.app.Fragment;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.BaseParams;

/**
 * The log-in with a third-party (WeChat, QQ) authorization: submit takes the request that holds
 * the parsed {@link LoginConfig2}, onLoad sends it and hands the outcome to the view.
 * <p>
 * The third-party log-in request (ThirdPartyLoginPresenter) and its sign-in service are not in this
 * build, and the app refuses the third-party log-in: onLoad reports the log-in as failed and hands
 * the view the page's "cannot log in with ..." message.
 */
public class PassportPresenter extends BaseViewPresenter<ApiCallback3> implements PassportView2 {

    /** This build's code for a third-party log-in that cannot be sent. */
    private static final int CODE_REFUSED = -1;

    private Fragment fragment;

    /** The log-in mode of the page that started the authorization, under which it is reported. */
    private final String loginType;

    private TaskRequest<LoginConfig2> request;

    public PassportPresenter(Fragment fragment, String loginType, ApiCallback3 view) {
        super(view);
        this.fragment = fragment;
        this.loginType = loginType;
    }

    /**
     * Keeps a third-party log-in request; other parameter types are ignored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void submit(BaseParams baseParams) {
        if (baseParams instanceof TaskRequest) {
            this.request = (TaskRequest<LoginConfig2>) baseParams;
        }
    }

    /**
     * Sends the submitted log-in: it is refused, reported as failed, and the view gets the error.
     */
    @Override
    public void onLoad() {
        if (request == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        LoginConfig2 config = request.data.getValue();
        if (config == null) {
            return;
        }
        String name = OauthUtil.isTencent(config.type) ? "QQ" : "微信";
        ApiException error = new ApiException(
                fragment.getString(PassportStringRes.passport_index_wechat_error, name), CODE_REFUSED, "");
        AccountManager2.getInstance().reportLoginResult(fragment.getActivity(), loginType, "login", error.code);
        runIfAttached(() -> getView2().onError(error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.fragment = null;
    }
}
