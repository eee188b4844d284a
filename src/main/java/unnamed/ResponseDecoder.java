package unnamed;

import com.meituan.passport.utils.EmptyUtils;

/**
 * Turns compressed response bytes into a String through BodyCodec.decode and records the input and
 * decoded sizes. The sizes are kept until consumeStats reads and clears them.
 */
public class ResponseDecoder implements BodyDecoder {

    /**
     * 计数，网络输入长度
     * */
    private int inputSize = 0;

    /**
     * 计数，网络输出长度，即，解码后body大小
     * */
    private int outputSize = 0;

    @Override
    public String decodeResponse(int compressType, boolean innerBody, byte[] inpathUrl) throws Exception {
        // Null or empty input returns "" and leaves the counters from the previous decode
        // unchanged.
        if (EmptyUtils.isEmpty(inpathUrl)) {
            return "";
        }

        try {
            inputSize = inpathUrl.length;
            byte[] content = BodyCodec.decode(inpathUrl);
            outputSize = content.length;
            // The bytes are turned into text with the platform default charset.
            return new String(content);
        } catch (Exception e) {
            // Any decode failure is replaced by the shared DECODE_ERROR, so the original cause is
            // not passed on.
            throw BodyCodec.DECODE_ERROR;
        }
    }

    /**
     * Each decode overwrites the counters rather than adding to them, so the pair reflects only
     * the latest decode. Reading it resets both counters to 0.
     */
    @Override
    public IntPair2 consumeStats() {
        IntPair2 stats = new IntPair2(inputSize, outputSize);
        inputSize = 0;
        outputSize = 0;
        return stats;
    }
}
