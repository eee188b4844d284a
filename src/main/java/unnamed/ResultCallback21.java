package unnamed;

/**
 * 获取结果回调接口
 */
public interface ResultCallback21 {

    /**
     * 获取成功回调
     *
     * @param umcPhoneInfo 获取到的信息
     */
    void onResult(UmcPhoneInfo umcPhoneInfo);

    /**
     * 获取失败回调
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    void onFail(int errorCode, String msg);

}
