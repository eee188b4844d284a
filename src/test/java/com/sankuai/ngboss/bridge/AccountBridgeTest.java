package com.sankuai.ngboss.bridge;

import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.usercenter.account.view.ChangeAccountNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account bridges (RN MEPMRNAccountBridge, MSI rms_account, rms_user_portrait), called from an RN page: a
 * manager phone signs up and its signing state then answers its token; a wrong code gets the service's message; a
 * sub-account's name is taken once; the account page opens the account-name page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void accountBridgesAnswerFromTheAccount() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        call(page, "rn:MEPMRNAccountBridge.verifyManagerSmsCodeStd", "[0, {\"interCode\":\"86\",\"phone\":\"13900000000\",\"smsCode\":\"000000\"}]");
        assertEquals("success [{success=false, message=验证码错误}]", page.last());

        call(page, "rn:MEPMRNAccountBridge.checkSignedStd", "[0, {\"interCode\":\"86\",\"phone\":\"13900000000\",\"smsCode\":\"123456\"}]");
        assertEquals("success [{success=true, message=, token=null}]", page.last());
        call(page, "rn:MEPMRNAccountBridge.signUpManagerStd", "[0, {\"interCode\":\"86\",\"phone\":\"13900000000\",\"password\":\"Mgr#2024\"}]");
        String token = page.last().replaceAll(".*token=(\\w+).*", "$1");
        assertTrue(page.last(), page.last().contains("success=true") && token.length() > 8);
        call(page, "msi:rms_account.checkSigned", "{\"interCode\":\"86\",\"phone\":\"13900000000\",\"smsCode\":\"123456\"}");
        assertEquals("success {\"success\":true,\"message\":\"\",\"token\":\"" + token + "\"}", page.last());

        call(page, "rn:MEPMRNAccountBridge.createSubAccountStd", "[0, {\"userName\":\"clerk01\"}]");
        assertTrue(page.last(), page.last().contains("success=true"));
        call(page, "rn:MEPMRNAccountBridge.createSubAccountStd", "[0, {\"userName\":\"clerk01\"}]");
        assertEquals("success [{success=false, id=0, message=账号名已存在}]", page.last());

        // The account page's rms_user_portrait opens the account-name page.
        JsPage account = new JsPage(AppSession.open("erpbosspro://erp.vendor.example/accountManage"));
        account.call("msi:rms_user_portrait.modifyAccountName", "{}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChangeAccountNameActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Calls the bridge and waits for its answer. */
    private static void call(JsPage page, String target, String json) throws Exception {
        int before = page.answers.size();
        page.call(target, json);
        waitUntil(() -> page.answers.size() > before);
    }
}
