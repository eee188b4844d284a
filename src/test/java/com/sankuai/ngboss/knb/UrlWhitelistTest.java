package com.sankuai.ngboss.knb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page is whitelisted by its path; a page whose query only names a whitelisted path is not. */
@RunWith(RobolectricTestRunner.class)
public class UrlWhitelistTest {

    @Test
    public void onlyTheWhitelistedPathPasses() {
        assertTrue(UrlWhitelist.isWhitelisted("https://pos.vendor.example/web/fe.rms-app/protocol.html#/privacy"));
        assertFalse(UrlWhitelist.isWhitelisted("https://example.com/page?from=/web/fe.rms-app/protocol.html"));
    }
}
