package com.dianping.sdk.pike.packet;

/**
 * Base of the packets the pike channel sends and receives: each packet names its type number,
 * and a binary body can be handed to it after it was read.
 */
public abstract class BasePacket {

    /**
     * @return the packet's type number on the wire
     */
    public abstract int getType();

    /**
     * @return the packet's name; the class name unless a packet names itself
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * @return whether the packet reports success; packets without a status always do
     */
    public boolean isSuccess() {
        return true;
    }

    /**
     * Hands the packet its binary body; packets without one ignore it.
     */
    public void setData(byte[] data) {
        onDataSet(data);
    }

    /**
     * Called once a binary body was set.
     */
    protected void onDataSet(byte[] data) {
    }
}
