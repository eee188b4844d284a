/*
 * Implements Thrift's TBase with methods that do nothing or return null, false or 0, so the object
 * has no Thrift fields. Its only data is the public rawBytes array, which read and write leave
 * untouched.
 */
package com.sankuai.ng.common.network;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

import org.apache.thrift.TFieldIdEnum;

/**
 * 对服务端返回的Body 进行包装
 */
public class KmpThriftResponseBodyWrapper implements TBase {
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {

    }

    @Override
    public Object getFieldValue(TFieldIdEnum  field) {
        return null;
    }

    @Override
    public boolean isSet(TFieldIdEnum  field) {
        return false;
    }

    @Override
    public TBase deepCopy() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public TFieldIdEnum  fieldForId(int id) {
        return null;
    }


    @Override
    public void read(TProtocol iprot) throws TException {

    }

    @Override
    public void write(TProtocol oprot) throws TException {

    }





    /**
     * Assigned only from outside this class, since read does not fill it.
     */
    public byte[] rawBytes;
}
