/*
 * Checked exception that carries the PikeMessage it concerns in a public field.
 */
package com.dianping.sdk.pike.service;

import com.dianping.sdk.pike.packet.PikeMessage;

public class PacketException extends Exception {

    public PikeMessage packet;

    public PacketException(PikeMessage packet) {
        this.packet = packet;
    }
}
