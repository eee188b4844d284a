package unnamed;

import java.util.Arrays;

public final class ArrayUtils
{

    public static int countArrayDimensions(final Object toCheck)
    {
        int count = 0;
        for (int i = 0; i < toCheck.toString().length(); i++)
        {
            final char a = toCheck.toString().charAt(i);
            if (a == '[')
                count++;
            else
                return count;
        }
        return count;
    }

    private static char getArrayComponentCode(final Object input)
    {
        if (isArray2(input))
        {
            String s = input.toString();
            return s.substring(s.lastIndexOf("[") + 1, s.lastIndexOf("[") + 2)
                    .charAt(0);
        }
        else
            return '\0';
    }

    public static String arrayToString(Object toString)
    {
        StringBuilder builder = new StringBuilder();
        appendArray(builder, toString);
        return builder.toString();
    }

    private static void appendArray(StringBuilder builder, Object toString)
    {
        if (isArray2(toString))
        {
            Object result = toString;
            int temp = countArrayDimensions(result);
            if (temp != 1)
            {
                builder.append("[");

                Object[] o = (Object[]) result;
                for (int i = 0; i < o.length; i++)
                {
                    if (o[i] == null)
                        builder.append("null");
                    else
                        appendArray(builder, o[i]);
                    if (i != o.length - 1)
                        builder.append(",");
                }
                builder.append("]");
            }
            else
            {
                char c = getArrayComponentCode(result);
                switch (c)
                {
                    case 'Z':
                        builder.append(Arrays.toString((boolean[]) result));
                        break;
                    case 'B':
                        builder.append(Arrays.toString((byte[]) result));
                        break;
                    case 'C':
                        builder.append(Arrays.toString((char[]) result));
                        break;
                    case 'D':
                        builder.append(Arrays.toString((double[]) result));
                        break;
                    case 'F':
                        builder.append(Arrays.toString((float[]) result));
                        break;
                    case 'I':
                        builder.append(Arrays.toString((int[]) result));
                        break;
                    case 'J':
                        builder.append(Arrays.toString((long[]) result));
                        break;
                    case 'S':
                        builder.append(Arrays.toString((short[]) result));
                        break;
                    case 'L':
                        Object[] o = (Object[]) result;
                        builder.append("[");
                        for (int i = 0; i < o.length; i++)
                        {
                            builder.append(ObjectStrings.describe(o[i]));
                            if (i != o.length - 1)
                                builder.append(",");
                        }
                        builder.append("]");
                        break;
                    default:
                        builder.append(Arrays.toString((Object[]) result));
                        break;
                }
            }
        }
        else
            builder.append("not a array!!");
    }

    public static boolean isArray2(final Object input)
    {
        return input.getClass().isArray();
    }
}
