/*
 * Holds one push subscription: a name, an id, flags for persistence and acknowledgement, and the
 * receiver that gets pushed data or errors.
 */
package com.dianping.sharkpush;

import dianping.com.nvlinker.stub.ISharkPushReceiver;

public class PushSubscription {

    private String name;
    private int id;
    private PushReceiver receiver;
    private boolean persistent;
    private boolean ackRequired;

    public PushSubscription(String name, int id, boolean persistent, boolean ackRequired, PushReceiver receiver) {
        this.name = name;
        this.id = id;
        this.receiver = receiver;
        this.persistent = persistent;
        this.ackRequired = ackRequired;
    }

    @Override
    public boolean equals(Object o2) {
        if (o2 == null || !(o2 instanceof PushSubscription)) return false;
        PushSubscription that = (PushSubscription) o2;
        // Equality needs the same receiver instance, equal non-null names and equal ids;
        // persistent and ackRequired are ignored, and a subscription with a null name is not equal
        // even to itself.
        return receiver == that.getReceiver() && name != null && name.equals(that.name) && id == that.id;
    }

    public PushReceiver getReceiver() {
        return receiver;
    }

    public boolean isAckRequired() {
        return ackRequired;
    }

    public String getName() {
        return name;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getId() {
        return id;
    }

    /**
     * Redeclares the two callbacks of ISharkPushReceiver: raw payload bytes keyed by subscription
     * name, or an error code and message.
     */
    public interface PushReceiver extends ISharkPushReceiver {

        @Override
        void onReceive(String name, byte[] data);

        @Override
        void onError(String name, int errorCode, String msg);
    }
}
