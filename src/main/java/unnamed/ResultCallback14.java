package unnamed;

/**
 * 登录结果回调接口
 */
public interface ResultCallback14 {

    /**
     * 登录成功回调
     *
     * @param umcLoginInfo 获取到的登录信息
     */
    void onSuccess(UmcLoginInfo umcLoginInfo);

    /**
     * 登录失败回调
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    void onFail(int errorCode, String msg);
}
