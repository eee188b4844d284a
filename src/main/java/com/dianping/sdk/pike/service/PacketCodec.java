/*
 * Converts between PikeMessage objects and byte arrays, choosing binary serialization or Gson JSON
 * by the encrypted flag fixed at construction. encode wraps the client key and packet in a message
 * and stores the resulting bytes on its payload. decode reverses that and returns null for null
 * input.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvnetwork.ResponseData;
import com.dianping.sdk.pike.packet.BasePacket;
import com.dianping.sdk.pike.packet.PikeMessage;
import com.dianping.sdk.pike.util.GsonUtils;
import com.dianping.sdk.pike.util.PacketSerializer;

public class PacketCodec {

    private boolean encrypted = false;

    public PacketCodec(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public PikeMessage encode(String clientKey, BasePacket packet) {
        PikeMessage message = new PikeMessage(clientKey, packet, encrypted);
        byte[] bytes = null;
        if (encrypted) {
            bytes = PacketSerializer.serialize(message);
        } else {
            String jsonBody = GsonUtils.toJson(message);
            // getBytes here and new String in decode use the platform default charset.
            bytes = jsonBody.getBytes();
        }
        message.payload = bytes;
        return message;
    }

    public PikeMessage decode(byte[] data) {
        PikeMessage message = null;
        if (data != null) {
            if (encrypted) {
                message = PacketSerializer.deserialize(data);
            } else {
                String jsonData = new String(data);
                message = GsonUtils.fromJson(jsonData, PikeMessage.class);
            }
        }
        return message;
    }

    /**
     * Ignores the encrypted flag: a non-null body is always read as binary, otherwise errorMessage
     * is parsed as JSON; a null response yields null.
     */
    public PikeMessage decodeResponse(ResponseData responseData) {
        PikeMessage message = null;
        if (responseData != null) {
            if (responseData.body != null) {
                message = PacketSerializer.deserialize(responseData.body);
            } else {
                message = GsonUtils.fromJson(responseData.errorMessage, PikeMessage.class);
            }
        }
        return message;
    }
}
