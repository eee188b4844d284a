// Stand-in for the IK-Expression data types repackaged under mlink (not served here): the kinds of
// value an expression works with.
package org.apache.flink.cep.mlink.ikexpression.datameta;

public final class DataTypes {

    private DataTypes() {
    }

    /**
     * The type of a DataValue.
     */
    public enum DataType {
        DATATYPE_NULL,
        DATATYPE_STRING,
        DATATYPE_BOOLEAN,
        DATATYPE_INT,
        DATATYPE_LONG,
        DATATYPE_FLOAT,
        DATATYPE_DOUBLE,
        DATATYPE_DATE,
        DATATYPE_LIST,
        DATATYPE_OBJECT;

        /**
         * True for the four number types.
         */
        public boolean isNumber() {
            return this == DATATYPE_INT || this == DATATYPE_LONG || this == DATATYPE_FLOAT || this == DATATYPE_DOUBLE;
        }
    }
}
