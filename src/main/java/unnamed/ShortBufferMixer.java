package unnamed;

import java.nio.ShortBuffer;

public interface ShortBufferMixer {
    /**
     * 将 shortIn 中的数据混合写入 shortOut。
     * <p>
     * 混音方式有多种，由不同的实现来提供。
     * @param shortIn shortBuffer to be added
     * @param shortOut buffer to add with
     */
    void mix(ShortBuffer shortIn, ShortBuffer shortOut);

    /**
     * 将 shortIn 中每两个相邻的样本混合为一个样本写入 shortOut。
     */
    ShortBufferMixer MULTIPLY_MIXER = new ShortBufferMixer() {
        @Override
        public void mix(ShortBuffer shortIn, ShortBuffer shortOut) {
            // Each output sample uses two input samples, so the count is half of shortIn's
            // remaining, capped by shortOut's room. An odd trailing input sample stays unread.
            int remaining = Math.min(shortIn.remaining()/2,shortOut.remaining());
            for (int i = 0; i < remaining; i++) {
                //get two channels from shortIn---一个short正好16位，一个short代表一个声道
                int a = shortIn.get() + 32768;
                // Both samples are now unsigned values in [0, 65535].
                int b = shortIn.get() + 32768;

                //根据不同的条件进行混音 65535=2^16-1
                int m;
                // For example, inputs 16384 and 16384 become a = b = 49152 and take the else
                // branch. a * b = 2415919104, which exceeds int range, hence the long cast. m =
                // 196608 - 73728 - 65535 = 57345, and the output is 24577.
                if ((a < 32768) || (b < 32768)) {
                    // If either sample is lower than 2^15, multiply them and scale back by dividing by 2^15.
                    m = a * b / 32768;
                } else {
                    // If both samples are higher than 2^15, combine them so that loud signals are attenuated.
                    m = 2 * (a + b) - (int) ((long) a * b / 32768) - 65535;
                }

                // collapse to an interval [0, 65535]
                if (m > 65535) {
                    m = 65535;
                }
                //转换到short---给shortout-put混音后的short
                shortOut.put((short) (m-32768));
            }
        }
    };

    /**
     * 将 shortIn 中的每个样本复制两次写入 shortOut，即输出的样本数是输入的两倍。
     */
    ShortBufferMixer DUPLICATE_MIXER = new ShortBufferMixer() {
        @Override
        public void mix(ShortBuffer shortIn, ShortBuffer shortOut) {
            // Each input sample is written twice, so the count is capped by half of shortOut's
            // room.
            int remaining = Math.min(shortIn.remaining(), shortOut.remaining()/2);
            for (int i = 0; i < remaining; i++) {
                short shortInia = shortIn.get();
                shortOut.put(shortInia);
                shortOut.put(shortInia);
            }
        }
    };

    /**
     * 将 shortIn 中的数据直接传递至 shortOut。
     */
    ShortBufferMixer PASSTHROUGH_MIXER = new ShortBufferMixer() {
        @Override
        public void mix(ShortBuffer shortIn, ShortBuffer shortOut) {
            // All of shortIn's remaining samples are copied, with no cap. ShortBuffer.put throws
            // BufferOverflowException when shortOut has less room.
            shortOut.put(shortIn);
        }
    };
}
