/*
 * Declares the openLink contract at version 1.0.1, which answers with a PageResult and is marked
 * both extendable and a foreground call.
 */
package com.meituan.msi.api.schema;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.result.PageResult;

import unnamed.ContainerBridge;

/**
 * Api用于打开某个url
 */
public interface IOpenLinkApi extends IMsiApi {

    @MsiApiMethod(name = "openLink", version = "1.0.1", request = OpenLinkParam.class, response = PageResult.class, isExtendable = true, isForeground = true)
    void openExternalLink(OpenLinkParam openLinkParam, ContainerBridge apiRequest);
}
