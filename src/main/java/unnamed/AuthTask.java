/*
 * Runs one preverify or verify attempt on its own thread and ends it by handing a result or an
 * error to OneKeyLogin.dispatchResult. It first checks the privacy flag and requires the operator
 * code to be CUCC. It then starts a TimeoutWatchdog, gets a client and retry count from
 * OneKeyLogin.prepareClient, and calls the operator client's login for preverify or loginAsync for
 * verify. Each path records events on the shared EventReporter3 and finishes it before
 * dispatching. TimeoutWatchdog and dispatchResult both check and then set the callback's done
 * flag, so only the first of them to set it delivers to the callback.
 */
package unnamed;

final class AuthTask extends Thread {
    /**
     * Also read by TimeoutWatchdog; its done flag decides whether the timeout or this task reaches
     * the caller.
     */
    final AbstractCallback2 callback;
    final EventReporter3 reporter;
    /**
     * True selects login and the preverify event names and error codes; false selects loginAsync
     * and the verify ones.
     */
    final boolean preverify;

    AuthTask(AbstractCallback2 callback, EventReporter3 reporter, boolean preverify) {
        this.callback = callback;
        this.reporter = reporter;
        this.preverify = preverify;
    }

    @Override
    public void run() {
        try {
            //判断是否同意协议，若用户没有同意，直接返回错误
            if (AuthSdk.isPrivacyAccepted()) {
                OneKeyLogin.dispatchResult(callback, null,
                        new NetworkException(ErrorCode4.C_MOB_PRIVACY_NOT_ACCEPTED_ERROR));
                return;
            }
            reporter.report("start", null, false, 200, null, 200, null, false);
            //读取运营商信息
            String networkCode = DeviceInfo4.getInstance(AuthSdk.getContext())
                    .getTelephonyProperty();
            // An unmapped network code gives null, which fails the CUCC check below just like any
            // other operator.
            String operatorCode = ExceptionMessages.operatorCodes.get(networkCode);
            //检测是不是联通卡
            if (!"CUCC".equals(operatorCode)) {
                NetworkException ex = new NetworkException(ErrorCode4.C_UNSUPPORTED_OPERATOR);
                // The raw network code is kept as the inner detail, and the reporter is finished
                // before the callback is told.
                reporter.report(preverify ? "preverify" : "verify",
                        null, true, ex.getCode(), ex.getMessage(),
                        ErrorCode4.INNER_UNKNOWN_OPERATOR.getCode(), networkCode, false);
                reporter.finish();
                OneKeyLogin.dispatchResult(callback, null, ex);
                return;
            }
            // If the watchdog cannot be created or started, the error is swallowed and the attempt
            // runs with no timeout.
            try {
                //开始监听超时时间，超过超时时间(默认为5秒),主动回调监听超时
                TimeoutWatchdog timeoutWatchdog = new TimeoutWatchdog(this);
                timeoutWatchdog.start();
            } catch (Throwable e) {
                // 忽略
            }
            //获取请求配置
            final Object[] clientAndRetry = OneKeyLogin.prepareClient(reporter);
            if (clientAndRetry != null) {
                // Captured once, so both callback paths pass the same flag to getNetworkCode.
                final boolean cellular = ExceptionMessages.isCellularEnabled(AuthSdk.getContext());
                if (preverify) {
                    final int retryTimes = (Integer) clientAndRetry[1];
                    ((OperatorAuthClient) clientAndRetry[0]).login(new AbstractCallback2<OneKeyLoginResult>() {
                        @Override
                        public void onSuccess(OneKeyLoginResult result) {
                            // Only a positive retry count from the config triggers the used-mobile
                            // check with the result's security phone.
                            if (retryTimes > 0) {
                                InitManager.getInstance().checkUsedMobile(result.getSecurityPhone());
                            }
                            reporter.report("cell_wifi", result.getClientId(),
                                    false, 200, String.valueOf(OneKeyLogin.getNetworkCode(cellular)),
                                    200, null, false);
                            reporter.report("preverify", result.getClientId(), false,
                                    200, null, 200, null, false);
                            reporter.finish();
                            OneKeyLogin.dispatchResult(callback, result, null);
                        }

                        @Override
                        public void onFailure(NetworkException e) {
                            reporter.report("cell_wifi", null, false, 200,
                                    String.valueOf(OneKeyLogin.getNetworkCode(cellular)), 200, null, false);
                            // The operator's own error survives only as the inner code and
                            // message; the callback always sees the access-code error.
                            NetworkException ex = new NetworkException(
                                    ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR);
                            reporter.report("preverify", null, true, ex.getCode(),
                                    ex.getMessage(), e.getCode(), e.getMessage(), false);
                            reporter.finish();
                            OneKeyLogin.dispatchResult(callback, null, ex);
                        }
                    });
                } else {
                    ((OperatorAuthClient) clientAndRetry[0]).loginAsync(new AbstractCallback2<OneKeyLoginResult>() {
                        @Override
                        public void onFailure(NetworkException e) {
                            reporter.report("cell_wifi", null, false, 200,
                                    String.valueOf(OneKeyLogin.getNetworkCode(cellular)), 200, null, false);
                            NetworkException ex = new NetworkException(
                                    ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_TOKEN_ERR);
                            reporter.report("verify",
                                    null, true, ex.getCode(), ex.getMessage(), e.getCode(), e.getMessage(), false);
                            reporter.finish();
                            OneKeyLogin.dispatchResult(callback, null, ex);
                        }

                        @Override
                        public void onSuccess(OneKeyLoginResult result) {
                            reporter.report("cell_wifi", result.getClientId(),
                                    false, 200, String.valueOf(OneKeyLogin.getNetworkCode(cellular)),
                                    200, null, false);
                            // A token cached under the security phone plus
                            // ExceptionMessages.getSuffix() replaces the operator token once; the
                            // entry is then overwritten with null, so the next verify keeps the
                            // fresh operator token.
                            String tempTokenKey = result.getSecurityPhone() + ExceptionMessages.getSuffix();
                            String tempToken = InitManager.getInstance().getCachedValue(tempTokenKey);
                            // Read before any replacement, so encryptParams below receives the
                            // operator's token even when the cached one is put into the result.
                            String accessToken = result.getOpToken();
                            //若有缓存的token则使用并清除缓存
                            if (tempToken != null) {
                                result.setOpToken(tempToken);
                                result.setResultType(1);
                                InitManager.getInstance().putCache(tempTokenKey, null);
                            }
                            result.setToken(InitManager.getInstance().encryptParams(result,
                                    reporter.getSessionId(), accessToken));
                            reporter.report("verify", result.getClientId(), false,
                                    200, null, 200, null, false);
                            reporter.finish();
                            OneKeyLogin.dispatchResult(callback, result, null);
                        }
                    });
                }
            } else {
                //无法获取到请求配置
                NetworkException ex = new NetworkException(ErrorCode4.C_CONFIG_ERROR);
                reporter.report("preverify", null, true, ex.getCode(),
                        ex.getMessage(), ErrorCode4.INNER_NO_INIT_RETRY.getCode(),
                        ErrorCode4.INNER_NO_INIT_RETRY.getDetail(), false);
                reporter.finish();
                OneKeyLogin.dispatchResult(callback, null, ex);
            }
        } catch (Throwable e) {
            // Any Throwable escaping the steps above, such as Integer.parseInt rejecting the retry
            // count inside prepareClient, ends in reportFailure with the mode's catch code.
            OneKeyLogin.reportFailure(reporter, callback, e, preverify ? ErrorCode4.C_PREVERIFY_CATCH
                    : ErrorCode4.C_VERIFY_CATCH);
        }
    }
}
