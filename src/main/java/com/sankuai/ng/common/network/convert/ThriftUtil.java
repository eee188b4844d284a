/*
 * Decodes compact-protocol Thrift bytes into a RestThriftResponse wrapping a given TBase type,
 * using one ThriftResponseParser per thread held in a ThreadLocal. Any decode exception is logged
 * and turned into null, so callers must check for null rather than catch.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.local.server.http.response.thrift.ThriftResponseParser;

import org.apache.thrift.TBase;

/**
 * thrift反序列化工具类
 */
public final class ThriftUtil {

    /**
     * 每个线程各自的反序列化器
     */
    private static ThreadLocal<ThriftResponseParser> deserializerThreadLocal =
            new ThreadLocal<ThriftResponseParser>() {
        @Override
        protected ThriftResponseParser initialValue() {
            return createDeserializer();
        }

        protected ThriftResponseParser createDeserializer() {
            return new ThriftResponseParser(new org.apache.thrift.protocol.TCompactProtocol.Factory());
        }
    };

    /**
     * <pre>
     * thrift反序列化
     * </pre>
     *
     * @param bytes   反序列化字节数组
     * @param tClass  字节对应的对象
     * @param <T>     对象类型
     * @return 反序列化结果，失败时为null
     */
    public static <T extends TBase> RestThriftResponse<T> deserialize(byte[] bytes, Class<T> tClass) {
        try {
            // The calling thread's parser is created on its first use and reused on later calls
            // from that thread.
            return deserializerThreadLocal.get().parse(bytes, tClass);
        } catch (Exception e) {
            LogHelper.error("LSThriftUtil" , "thrift反序列化失败" , e);
            return null;
        }
    }

}
