package com.meituan.passport.pojo;

/**
 * The data of a register-only confirmation error (101285): the message to confirm and the ticket
 * that goes on with it.
 */
public class SecondaryCheckConfirmData {
    public String secondaryRegisterMessage;
    public String userTicket;
}
