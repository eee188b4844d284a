package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

final class SerializedPayload implements Externalizable
{
    private static final long serialVersionUID = 7857518227608961174L;

    private byte type;
    private Object payload;

    public SerializedPayload()
    {
    }

    private static Object readPayload(byte type, ObjectInput oin)
            throws IOException, ClassNotFoundException
    {

        switch (type)
        {
            case 1:
                return ObjectCodecA.read(oin);
            case 2:
                return ObjectCodecB.read(oin);
            case 3:
                return ObjectCodecC.read(oin);
            case 4:
                return ObjectCodecD.read(oin);
            case 5:
                return ObjectCodecE.read(oin);
            case 6:
                return ObjectCodecF.read(oin);
            case 7:
                return ObjectCodecG.read(oin);
            case 8:
                return ObjectCodecH.read(oin);
            case 12:
                return ObjectCodecJ.read(oin);
            case 11:
                return ObjectCodecI.read(oin);
            case 13:
                return ObjectCodecK.read(oin);
        }

        throw new StreamCorruptedException("Unknown serialized type");
    }

    private static void writePayload(byte type, Object payload, ObjectOutput oout)
            throws IOException
    {
        oout.writeByte(type);
        switch (type)
        {
            case 1:
                ObjectCodecA oca = (ObjectCodecA) payload;
                oca.write(oout);
                break;
            case 2:
                ObjectCodecB ocb = (ObjectCodecB) payload;
                ocb.write(oout);
                break;
            case 3:
                ObjectCodecC occ = (ObjectCodecC) payload;
                occ.write(oout);
                break;
            case 4:
                ObjectCodecD ocd = (ObjectCodecD) payload;
                ocd.write(oout);
                break;

            case 5:
                ObjectCodecE oce = (ObjectCodecE) payload;
                oce.write(oout);
                break;
            case 6:
                ObjectCodecF ocf = (ObjectCodecF) payload;
                ocf.write(oout);
                break;
            case 7:
                ObjectCodecG ocg = (ObjectCodecG) payload;
                ocg.write(oout);
                break;
            case 8:
                ObjectCodecH och = (ObjectCodecH) payload;
                och.write(oout);
                break;
            case 11:
                ObjectCodecI oci = (ObjectCodecI) payload;
                oci.write(oout);
                break;
            case 12:
                ObjectCodecJ cocj = (ObjectCodecJ) payload;
                cocj.writeExternal(oout);
                break;
            case 13:
                ObjectCodecK ocj = (ObjectCodecK) payload;
                ocj.writeExternal(oout);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    @Override
    public void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException
    {
        this.type = oin.readByte();
        this.payload = readPayload(this.type, oin);
    }

    SerializedPayload(byte type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    private Object readResolve()
    {
        return this.payload;
    }

    @Override
    public void writeExternal(ObjectOutput oout) throws IOException
    {
        writePayload(this.type, this.payload, oout);
    }
}
