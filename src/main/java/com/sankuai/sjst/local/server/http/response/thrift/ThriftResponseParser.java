/*
 * Parses response byte arrays into RestThriftResponse objects, reusing one in-memory transport and
 * a protocol bound to it across calls; the no-argument constructor uses the binary protocol.
 */
package com.sankuai.sjst.local.server.http.response.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * 重复使用的 Thrift 响应解析器，避免每次请求创建新的 transport/protocol 对象
 */
public class ThriftResponseParser {

    private final TMemoryInputTransport inputBuffer;

    private final TProtocol protocol;

    public ThriftResponseParser() {
        this(new org.apache.thrift.protocol.TBinaryProtocol.Factory());
    }

    public ThriftResponseParser(TProtocolFactory protocolFactory) {
        inputBuffer = new TMemoryInputTransport();
        protocol = protocolFactory.getProtocol(inputBuffer);
    }

    /**
     * 解析 Thrift 响应数据
     *
     * @param itemData 响应数据
     * @param clazz 目标类型
     * @param <T> 泛型类型
     * @return 解析后的响应对象
     * @throws Exception 解析异常
     */
    public <T extends TBase> RestThriftResponse<T> parse(byte[] itemData, Class<T> clazz) throws Exception {
        try {
            // Points the shared transport at this call's bytes; calls on one instance must not
            // overlap, since they share the transport and protocol.
            inputBuffer.reset(itemData);
            return RestThriftResponse.read(protocol, clazz);
        } finally {
            // Runs on success and on failure alike, releasing the array and resetting protocol
            // state so the next parse starts clean.
            inputBuffer.clear();
            protocol.reset();
        }
    }
}
