/*
 * Keeps one ByteBuffer in memory, with a public changed flag, a static factory, a copy that shares
 * the other holder's buffer, and a size read from its backing array.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 *  ByteBuffer 缓存在内存中
 */
public class ByteBufferHolder implements Copyable<ByteBufferHolder>{

    public boolean changed=false;

    private ByteBuffer buffer;

    protected ByteBufferHolder(ByteBuffer buffer) {
        this.buffer = buffer;
    }
    public static ByteBufferHolder of(ByteBuffer buffer){
        ByteBufferHolder byteBufferHolder = new ByteBufferHolder(buffer);
        return byteBufferHolder;
    }

    @Override
    public void copyFrom(ByteBufferHolder o) {
        // This assigns the reference, so both holders then use one buffer; changed is left as it
        // was.
        buffer = o.buffer;
    }

    public ByteBuffer getBuffer(){
        return this.buffer;
    }

    public int getSize(){
        if(buffer ==null){
            return 0;
        }
        // Gives the length of the whole backing array, not the bytes remaining; a null buffer
        // gives 0.
        return this.buffer.array().length;
    }

}
