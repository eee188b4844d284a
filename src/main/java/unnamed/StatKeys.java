/*
 * Maps a type of 1 or 2 and a position to fixed tracking strings: getTrackingKey returns a key,
 * and getTrackingId returns a numeric id string. Positions 0 and 1 each get their own value, and
 * every other position, including negatives, shares a third. Any other type returns an empty
 * string.
 */
package unnamed;

public class StatKeys {

    public static String getTrackingKey(int type, int position) {
        // For example, type 2 with position 5 falls through to the last branch of case 2.
        switch (type) {
            case 1:
                if (position == 0) {
                    return "c_urq7mieh";
                } else if (position == 1) {
                    return "c_fas57u0t";
                } else {
                    return "c_r9unl5q4";
                }
            case 2:
                if (position == 0) {
                    return "c_zcfttpbk";
                } else if (position == 1) {
                    return "c_f67equv8";
                } else {
                    return "c_pgewb66i";
                }
        }

        return "";
    }

    public static String getTrackingId(int type, int position) {
        switch (type) {
            case 1:
                if (position == 0) {
                    return "40629561";
                } else if (position == 1) {
                    return "40629565";
                } else {
                    return "40629573";
                }
            case 2:
                if (position == 0) {
                    return "40629587";
                } else if (position == 1) {
                    return "40629592";
                } else {
                    return "40629595";
                }
        }

        return "";
    }
}
