package com.sankuai.meituan.mapfoundation.starship;

import static org.junit.Assert.assertEquals;

import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** A request handed to a custom transport comes back as a response for that request, with the transport's status. */
@RunWith(RobolectricTestRunner.class)
public class TransportInterceptorTest {

    @Test
    public void transportAnswerBecomesTheResponse() throws Exception {
        final Request request = new Request("https://map.vendor.example/tile?x=1", "GET", null, null);
        Transport transport = exchange -> new StarshipResponse() {
            @Override
            public int getStatusCode() {
                return 200;
            }

            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("Content-Type", "application/json");
            }

            @Override
            public Payload getBody() {
                return null;
            }
        };
        RawResponse response = new TransportInterceptor(transport).intercept(new Interceptor2.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse proceed(Request next) {
                throw new AssertionError("the transport answers");
            }
        });
        assertEquals(200, response.code());
        assertEquals("https://map.vendor.example/tile?x=1", response.url());
        assertEquals("application/json", response.headers().get(0).getValue());
    }
}
