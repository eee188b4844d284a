package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.DataBaseModel;
import com.meituan.epassport.base.network.model.EPassportApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import unnamed.RxTransformers;

/**
 * A risk-control refusal of an account request (what the account bridges send) comes out of the request chain as
 * the log-in SDK's ServerException, carrying what the verification step (YodaErrorHandler) needs to start: the
 * verify type, the request code and the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRefusalTest {

    @Test
    public void aRefusalCarriesWhatVerificationNeeds() {
        EPassportApiResponse<DataBaseModel> refusal = new Gson().fromJson(
                "{\"status\":{\"code\":2001,\"message\":\"需要验证\"},"
                        + "\"data\":{\"needVerify\":{\"verifyType\":\"130\",\"verifyRequestCode\":\"rc1\"},\"ticket\":\"t1\"}}",
                new TypeToken<EPassportApiResponse<DataBaseModel>>() { }.getType());
        Throwable[] error = new Throwable[1];
        Observable.just(refusal).compose(RxTransformers.<DataBaseModel>transformer()).subscribe(r -> { }, e -> error[0] = e);

        assertTrue(String.valueOf(error[0]), error[0] instanceof ServerException);
        ServerException refused = (ServerException) error[0];
        assertEquals(2001, refused.getErrorCode());
        assertEquals("130", refused.getVerifyType());
        assertEquals("rc1", refused.getRequestCode());
        assertEquals("t1", refused.getTicket());
    }
}
