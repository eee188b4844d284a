/*
 * Reads a response envelope from a Thrift protocol: a struct whose field 1 is a ResponseStatus and
 * field 2 is a data struct of a caller-chosen class, both with wire type 12, Thrift's struct type.
 * read is static and takes the data class because the concrete type is known only at the call
 * site; it creates that class by reflection and lets the new object read its own fields. Fields
 * absent from the input stay null.
 */
package com.sankuai.sjst.local.server.http.response.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Rest Api Response Wrapper <p>
 * Rest Api 响应包装类
 *
 */
public class RestThriftResponse<T extends TBase> {

    /**
     * struct常量:structDesc
     */
    public static final TStruct structDesc = new TStruct(
            "RestThriftResponse");

    /**
     * field常量:statusField
     */
    public static TField statusField = new TField(
            "status", (byte) 12, (short) 1);

    /**
     * field常量:dataField
     */
    public static TField dataField = new TField(
            "data", (byte) 12, (short) 2);

    /**
     * 状态信息
     */
    ResponseStatus status;

    /**
     * 响应数据体
     */
    T data;

    public ResponseStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RestThriftResponse{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * 字段消息读取
     *
     * @param iprot iprot
     * @param targetClass targetClass
     */
    public static <T extends TBase> RestThriftResponse<T> read(
            TProtocol iprot, Class<T> targetClass) throws Exception {
        // The fields appear in whatever order the input has, and each is read only when its id and
        // wire type match.
        iprot.readStructBegin();
        RestThriftResponse<T> struct = new RestThriftResponse<>();
        while (true) {
            TField schemeField = iprot
                    .readFieldBegin();
            // 类型 0 表示字段结束
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A wrong wire type is skipped, leaving status null, so callers must
                    // null-check getStatus().
                    if (schemeField.type == (byte) 12) {
                        struct.status = new ResponseStatus();
                        struct.status.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == (byte) 12) {
                        // newInstance needs an accessible no-argument constructor; reflection
                        // failures, like ResponseStatus's missing-code exception, escape through
                        // the throws Exception clause.
                        struct.data = targetClass.newInstance();
                        struct.data.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped whole so the reader stays aligned on the next
                    // field header.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        return struct;
    }
}
