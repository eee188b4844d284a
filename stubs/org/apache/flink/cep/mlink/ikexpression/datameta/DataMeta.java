// Stand-in for the IK-Expression DataMeta repackaged under mlink (not served here): a typed value, the
// base of DataValue and what an expression yields.
package org.apache.flink.cep.mlink.ikexpression.datameta;

public abstract class DataMeta {

    protected final DataTypes.DataType dataType;
    protected final Object value;

    protected DataMeta(DataTypes.DataType dataType, Object value) {
        this.dataType = dataType == null ? DataTypes.DataType.DATATYPE_NULL : dataType;
        this.value = value;
    }

    public DataTypes.DataType getDataType() {
        return dataType;
    }

    /**
     * The value as it was given.
     */
    public Object getRawValue() {
        return value;
    }
}
