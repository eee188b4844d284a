/*
 * Drives an assisted login in two network steps. checkAssisted exchanges a request code for a
 * captcha URL and keeps the response, then login sends the caller's ticket together with the
 * ticket taken from that kept response. Both calls are composed with
 * RxHelper.singleModeThread(view), report their outcome to the view, and hand their Disposable to
 * the inherited resource as they start.
 */
package unnamed;

import android.util.Log;

import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;

import io.reactivex.disposables.Disposable;

public class AssistedLoginPresenter extends BasePresenter3 {

    private LoginView4 view;
    private LoginRepository api;
    private AssociateAssistedRequestCodeResponseVO assistedResponse;

    public AssistedLoginPresenter(LoginView4 view) {
        this.view = view;
        this.api = new LoginRepository();
    }

    public AssociateAssistedRequestCodeResponseVO getAssistedResponse() {
        return assistedResponse;
    }

    /**
     * Only a code-200 response is stored and shown as a captcha URL. Other codes go to onError.
     * Exceptions thrown here, such as from a null data field, are printed and reported to onError.
     */
    public void checkAssisted(String requestCode) {
        api.checkAssisted2(requestCode)
                .compose(RxHelper.<AssociateAssistedRequestCodeResponseVO>singleModeThread(view))
                .subscribe(new KNetObserver<AssociateAssistedRequestCodeResponseVO>() {
                    @Override
                    public void onResult(AssociateAssistedRequestCodeResponseVO checkAssistedDataVO) {
                        try {
                            if (checkAssistedDataVO.getCode()==200){
                                SsoUtils.logError("CommonWebPresenter","checkAssisted url="+checkAssistedDataVO.getData().getUrl());
                                // The response is stored only on success, so a failed check leaves
                                // any earlier response in place and login would then use that
                                // older ticket.
                                assistedResponse=checkAssistedDataVO;
                                view.onCaptcha(checkAssistedDataVO.getData().getUrl());
                            }else{
                                view.onError(checkAssistedDataVO.getCode(),checkAssistedDataVO.getMsg());
                                SsoUtils.logError("CommonWebPresenter","checkAssisted code="+checkAssistedDataVO.getCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onError(-1,"网络异常");
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        // A transport failure, as opposed to a non-200 code, shows the
                        // disconnected-network message with code -1.
                        view.onError(-1,"网络已断开，请连接后重试");
                    }

                    @Override
                    public void onStart(Disposable b) {
                        // Each subscription is added to the presenter's resource as soon as it
                        // starts, so it is tracked from the first moment.
                        resource.add(b);
                    }
                });
    }

    public void login(String ticket,RiskRuleLoginContext riskRuleLoginContext) {
        // checkAssisted must have succeeded first, because the assisted ticket is read from the
        // stored response, and a missing response throws here before any request is made.
        LoginUserVO loginUserVO = new LoginUserVO(riskRuleLoginContext, ticket,assistedResponse.getData().getTicket());

        api.loginAssist(loginUserVO)
                .compose(RxHelper.<LoginResponse>singleModeThread(view))
                .subscribe(new KNetObserver<LoginResponse>() {
                    @Override
                    public void onResult(LoginResponse checkYodaViewDataVO) {
                        if (checkYodaViewDataVO.getCode() == 200) {
                            view.onLoginSuccess(checkYodaViewDataVO);
                        }else if (checkYodaViewDataVO.getCode() == 200242) {
                            view.onToast(checkYodaViewDataVO.getData().getTodoCheckUrl()==null?"":checkYodaViewDataVO.getData().getTodoCheckUrl());
                        } else {
                            view.onWarning(checkYodaViewDataVO.getCode(), checkYodaViewDataVO.getMsg());
                            Log.d("AuthListPresenter", "checkYodaCode =" + checkYodaViewDataVO.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                         // Transport failures in this step go to onWarning, not to onError as they
                         // do in checkAssisted.
                         view.onWarning(-1, "网络异常");
                    }

                    @Override
                    public void onStart(Disposable b) {
                        resource.add(b);
                    }
                });
    }
}
