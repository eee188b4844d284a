/*
 * Wraps a MiniProgramApi fixed at construction: ThirdPartyManager's createMiniProgram result when
 * an api is installed, otherwise a private no-op. Each call forwards its arguments unchanged, so a
 * launch without an integration does nothing, and a setApi made later is not seen by an existing
 * instance.
 */
package com.meituan.epassport.base.thirdparty.miniprogram;

import com.meituan.epassport.base.thirdparty.ThirdPartyManager;

/**
 * 委托实现实现;
 */
public class MiniProgramDelegate implements MiniProgramApi {

    private final MiniProgramApi delegate;

    /**
     * Tests getInitialized before getApi, which would throw IllegalStateException when nothing is
     * installed.
     */
    public MiniProgramDelegate(final MiniProgramView miniProgramView) {
        if (ThirdPartyManager.getInitialized()) {
            delegate = ThirdPartyManager.getApi().createMiniProgram(miniProgramView);
        } else {
            delegate = new NoOpMiniProgram();
        }
    }

    @Override
    public void launchMiniProgram(String appId, String path, int miniProgramType) {
        delegate.launchMiniProgram(appId, path, miniProgramType);
    }

    @Override
    public void setLoading(boolean loading) {
        delegate.setLoading(loading);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void hide() {
        delegate.hide();
    }

    /**
     * Drops launches and loading changes without any effect.
     */
    private static class NoOpMiniProgram implements MiniProgramApi {
        @Override
        public void launchMiniProgram(String appId, String path, int miniProgramType) {

        }

        @Override
        public void setLoading(boolean loading) {

        }

        @Override
        public void show() {

        }

        @Override
        public void hide() {

        }
    }


}
