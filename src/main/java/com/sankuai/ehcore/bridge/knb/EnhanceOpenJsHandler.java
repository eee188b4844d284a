package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;

import unnamed.EhLogger;

/**
 * Open Bridge 接口实现: opens the "url" argument as a new page, as the container's openScheme does.
 */
public class EnhanceOpenJsHandler extends OpenSchemeJsHandler {

    @Override
    public void exec() {
        EhLogger.info("EH Open 调起");
        super.exec();
    }
}
