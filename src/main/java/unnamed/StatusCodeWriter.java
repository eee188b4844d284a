/*
 * Code writer that always appends the fixed text "(3103)" and returns digit counts unchanged.
 */
package unnamed;

final class StatusCodeWriter extends CodeWriterBase {

    StatusCodeWriter(BitSource bits) {

        super(bits);

    }

    @Override

    protected void appendCode(StringBuilder buf, int numDigits) {

        buf.append("(3103)");

    }

    @Override

    protected int mapValue(int numDigits) {

        return numDigits;

    }

}
