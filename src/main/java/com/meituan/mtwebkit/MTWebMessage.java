package com.meituan.mtwebkit;

/**
 * A message posted between a page and the app: its data and the ports it hands over.
 */
public class MTWebMessage {
    private final String data;
    private final MTWebMessagePort[] ports;

    public MTWebMessage(String data) {
        this(data, null);
    }

    public MTWebMessage(String data, MTWebMessagePort[] ports) {
        this.data = data;
        this.ports = ports;
    }

    public String getData() {
        return data;
    }

    public MTWebMessagePort[] getPorts() {
        return ports;
    }
}
