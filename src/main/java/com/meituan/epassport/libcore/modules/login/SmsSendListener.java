package com.meituan.epassport.libcore.modules.login;

/**
 * Told when the user asks for a log-in SMS code on the mobile log-in page.
 */
public interface SmsSendListener {

    void onSendSmsClick(int interCode, String mobile);
}
