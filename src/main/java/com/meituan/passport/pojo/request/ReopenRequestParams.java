package com.meituan.passport.pojo.request;

import java.util.Map;

import unnamed.ValueHolder;

/**
 * The parameters of reopening a closed account: the user ticket the server gave with the reopen
 * error (101236).
 */
public class ReopenRequestParams extends BaseParams {

    public ValueHolder<String> userTicket;

    public ReopenRequestParams(ValueHolder<String> userTicket) {
        this.userTicket = userTicket;
    }

    /**
     * Sends the ticket; the field name is this build's choice.
     */
    @Override
    protected void addFieldMap(Map<String, Object> fieldMap) {
        putIfNotNull(fieldMap, "userTicket", userTicket != null ? userTicket.getValue() : null);
    }
}
