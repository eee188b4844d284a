package com.sankuai.ngboss.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.ng.component.devicesdk.DeviceInfoStore;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.baselibrary.config.DeviceBindManager;
import com.sankuai.ngboss.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device registry after log-in, as the home page does it for a store: the device registers, the app binds it to
 * the store, the sync turns the heartbeat on and the heartbeat reaches the stand-in; binding the same store again
 * registers nothing new; log-out's unbind takes the device off the store and forgets the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistryTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void deviceRegistersBeatsAndUnbinds() throws Exception {
        server = StubServer.start();
        JsonObject push = server.data().area("push");
        // A one-second heartbeat, so the test waits less.
        push.addProperty("heartbeatSeconds", 1);
        AppSession.logIn();

        DeviceBindManager.getInstance().bindDevice(600101L);
        AppSession.waitUntil(() -> heartbeats(push) > 0, 15_000);
        assertTrue("a heartbeat reached the stand-in", heartbeats(push) > 0);
        JsonObject device = device(push);
        assertEquals("HQ70001", device.get("merchantNo").getAsString());
        assertEquals(600101, DeviceInfoStore.getBindPoiId());

        // The same store again: no second registration.
        DeviceBindManager.getInstance().bindDevice(600101L);
        AppSession.waitUntil(() -> false, 1_000);
        assertEquals(1, push.getAsJsonObject("devices").size());

        boolean[] unbound = new boolean[1];
        DeviceBindManager.getInstance().unbindDevice(ok -> {
            unbound[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        AppSession.waitUntil(() -> unbound[0]);
        assertTrue(unbound[0]);
        assertFalse(device(push).has("merchantNo"));
        assertEquals(0, DeviceInfoStore.getBindPoiId());
    }

    private static JsonObject device(JsonObject push) {
        synchronized (push) {
            return push.getAsJsonObject("devices").entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    private static long heartbeats(JsonObject push) {
        synchronized (push) {
            if (!push.has("devices") || push.getAsJsonObject("devices").size() == 0) {
                return 0;
            }
            JsonObject device = device(push);
            return device.has("heartbeats") ? device.get("heartbeats").getAsLong() : 0;
        }
    }
}
