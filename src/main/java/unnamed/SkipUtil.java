package unnamed;

public class SkipUtil
{
    private static int maxSkipDepth = 2147483647;

    public static void skipValue(ThriftInput tin, byte curType, int maxDepth) throws ConfigException
    {
        if (maxDepth <= 0)
        {
            // make sure we don't go too far
            throw new ConfigException("Maximum skip depth exceeded");
        }
        int maxDepth1;
        switch (curType)
        {
            case 2:
            {
                tin.readBool();
                break;
            }
            case 3:
            {
                tin.readByte();
                break;
            }
            case 4:
            {
                tin.readDouble();
                break;
            }
            case 6:
            {
                tin.readI16();
                break;
            }
            case 8:
            {
                tin.readI32();
                break;
            }
            case 10:
            {
                tin.readI64();
                break;
            }
            case 11:
            {
                tin.readString();
                break;
            }
            case 12:
            {
                for (tin.readStructBegin();;)
                {
                    byte fieldType = tin.readFieldBegin().type;
                    if (fieldType == 0)
                    {
                        tin.readStructEnd();
                        return;
                    }
                    maxDepth1 = maxDepth - 1;
                    skipValue(tin, fieldType, maxDepth1);
                    tin.readFieldEnd();
                }
            }
            case 13:
            {
                TMap map = tin.readMapBegin();
                int i = 0;
                while (i < map.size)
                {
                    byte keyType = map.keyType;
                    maxDepth1 = maxDepth - 1;
                    skipValue(tin, keyType, maxDepth1);
                    skipValue(tin, map.valueType, maxDepth1);
                    i += 1;
                }
                tin.readMapEnd();
                break;
            }

            case 14:
            {
                StateKey mdata = tin.readSetBegin();
                int i = 0;
                while (i < mdata.size)
                {
                    skipValue(tin, mdata.kind, maxDepth - 1);
                    i += 1;
                }
                tin.readSetEnd();
                break;
            }

            case 15:
            {
                AccountState ldata = tin.readListBegin();
                int i = 0;
                while (i < ldata.size)
                {
                    skipValue(tin, ldata.kind, maxDepth - 1);
                    i += 1;
                }
                tin.readListEnd();
                break;
            }

            default:
            {
                throw new ProtocolException(1, "Unrecognized type " + curType);
            }

        }
    }

    public static void skip(ThriftInput tin, byte curType)
            throws ConfigException
    {
        skipValue(tin, curType, maxSkipDepth);
    }

}
