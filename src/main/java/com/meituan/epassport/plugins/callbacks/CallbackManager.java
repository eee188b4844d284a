package com.meituan.epassport.plugins.callbacks;

/**
 * Process-wide holder of the page hooks; each getter hands out the hook for its page.
 */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final ModifyCallback modifyPasswordCallback = new ModifyCallback();
    private final ModifyCallback modifyNameCallback = new ModifyCallback();
    private final ModifyAccountCallback modifyAccountCallback = new ModifyAccountCallback();
    private final ModifySubAccountCallback modifySubAccountCallback = new ModifySubAccountCallback();
    private final SubAccountCallback subAccountCallback = new SubAccountCallback();
    private final WaiMaiVerifyCallback waiMaiVerifyCallback = new WaiMaiVerifyCallback();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public ModifyCallback getModifyPasswordCallback() {
        return modifyPasswordCallback;
    }

    public ModifyCallback getModifyNameCallback() {
        return modifyNameCallback;
    }

    public ModifyAccountCallback getModifyAccountCallback() {
        return modifyAccountCallback;
    }

    public ModifySubAccountCallback getModifySubAccountCallback() {
        return modifySubAccountCallback;
    }

    public SubAccountCallback getSubAccountCallback() {
        return subAccountCallback;
    }

    public WaiMaiVerifyCallback getWaiMaiVerifyCallback() {
        return waiMaiVerifyCallback;
    }
}
