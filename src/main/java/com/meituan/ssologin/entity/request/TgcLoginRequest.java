package com.meituan.ssologin.entity.request;

/**
 * Request body that exchanges a ticket-granting cookie (tgc) for an SSO id of the given client.
 */
public class TgcLoginRequest {
    private String clientId;
    private String tgc;

    public TgcLoginRequest(String clientId, String tgc) {
        this.clientId = clientId;
        this.tgc = tgc;
    }
}
