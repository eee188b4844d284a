/*
 * Response envelope decoded from a Thrift struct with a status struct as field 1 and a
 * caller-chosen data struct as field 2. read walks the fields until the stop marker, building
 * Status2 directly and the data object reflectively from dataClass; everything else is skipped.
 */
package unnamed;

public class RestThriftResponse<T extends SortableKey> {

    Status2 status;
    T data;

    public static final TextValue STRUCT_DESC = new TextValue("RestThriftResponse");
    /**
     * Type 12 is the Thrift struct type; these descriptors give each field's name, type and id.
     */
    public static ThriftField STATUS_FIELD_DESC = new ThriftField("status", (byte) 12, (short) 1);
    public static ThriftField DATA_FIELD_DESC = new ThriftField("data", (byte) 12, (short) 2);

    public static <T extends SortableKey> RestThriftResponse<T> read(ThriftInput inp, Class<T> dataClass) throws Exception {
        ThriftField field;
        inp.readStructBegin();
        RestThriftResponse<T> result = new RestThriftResponse<T>();

        // Fields may arrive in any order; a field absent from the input leaves its member null,
        // and unknown ids or a wrong type are skipped rather than failing.
        while (true) {
            field = inp.readFieldBegin();
            // Type 0 is the Thrift stop marker that ends the struct, so the loop exits before
            // readFieldEnd.
            if (field.type == (byte) 0) break;

            switch (field.id) {
                case 1:
                    if (field.type == (byte) 12) {
                        result.status = new Status2();
                        result.status.read(inp);
                    } else {
                        SkipUtil.skip(inp, field.type);
                    }
                    break;
                case 2:
                    if (field.type == (byte) 12) {
                        // Needs an accessible no-argument constructor; reflection failures
                        // propagate through the declared Exception.
                        result.data = dataClass.newInstance();
                        result.data.read(inp);
                    } else {
                        SkipUtil.skip(inp, field.type);
                    }
                    break;
                default:
                    SkipUtil.skip(inp, field.type);
            }

            // Called after every field, parsed or skipped, to keep the input aligned.
            inp.readFieldEnd();
        }

        inp.readStructEnd();
        return result;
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

    public Status2 getStatus() {
        return status;
    }
}
