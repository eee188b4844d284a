/*
 * Read-only holder for a ticket response: the ticket, its lifetime, an error code and a message.
 * Nothing here assigns the fields, so unset ints read 0 and strings read null; @Keep stops
 * shrinkers from renaming them.
 */
package com.meituan.epassport.libcore.modules.model;

import android.support.annotation.Keep;

@Keep
public class ScanSdkTicketBean {

    private String ticket;
    private int expires_in;
    private int errcode;
    private String errmsg;
    //============================getter===============================================

    public String getTicket() {
        return ticket;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
