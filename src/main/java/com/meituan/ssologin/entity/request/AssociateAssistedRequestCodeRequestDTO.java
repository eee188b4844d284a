package com.meituan.ssologin.entity.request;

/**
 * Request body that asks for the assisted log-in's request code of a user and client.
 */
public class AssociateAssistedRequestCodeRequestDTO {
    private String userId;
    private String clientId;

    public AssociateAssistedRequestCodeRequestDTO(String userId, String clientId) {
        this.userId = userId;
        this.clientId = clientId;
    }
}
