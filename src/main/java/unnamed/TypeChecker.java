/*
 * Parses a pipe-and-comma code list into groups of integer codes, and a JSON object of code
 * descriptions, then answers questions about both. create turns "1,2|3" into the groups
 * [[1,2],[3]]. parseTypes fills the table that joinNames uses to render a combination such as
 * [1,3] as the two descriptions joined by "+". parseTypes must succeed before joinNames is called,
 * because getDesc loops over that table, which stays null until then.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypeChecker {
    private static final Pattern pipePattern = Pattern.compile("\\|");
    private static final Pattern commaPattern = Pattern.compile(",");
    private List<TypeInfo> types;
    private ArrayList<ArrayList<Integer>> groups = new ArrayList<>(8);

    private TypeChecker(String str) {
        parseGroups(str, groups);
    }

    /**
     * The first entry with a matching code wins. A code with no entry yields "", so joinNames can
     * produce adjacent or leading "+" signs.
     */
    private String getDesc(int code) {
        String ret = "";
        for (TypeInfo type : types) {
            if (type.code == code) {
                ret = type.desc;
                break;
            }
        }
        return ret;
    }

    private void parseGroups(String str, ArrayList<ArrayList<Integer>> result) {
        // Null or empty input leaves groups empty, and then isSingleType is true.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        str = str.trim();
        // Empty segments between pipes are skipped, so "1||2" gives two groups.
        String[] parts = pipePattern.split(str);

        for (String s : parts) {
            if (!TextUtils.isEmpty(s)) {
                ArrayList<Integer> group = new ArrayList<>(4);
                parseGroup(s, group);
                result.add(group);
            }
        }
    }

    private void parseGroup(String str, ArrayList<Integer> result) {
        str = str.trim();
        // Pieces are not filtered, so "1,,2" gives three entries, and the middle one is whatever
        // NumberParser.toInt returns for an empty string. Trailing empty pieces are dropped by
        // Pattern.split.
        String[] parts = commaPattern.split(str);

        for (String s : parts) {
            int code = NumberParser.toInt(s);
            result.add(code);
        }
    }

    public String joinNames(List<Integer> combination) {
        StringBuilder sb = new StringBuilder();
        int count = combination.size();
        for (int i = 0; i < count; i++) {
            // "+" goes only between names, never before the first or after the last; an empty
            // combination yields "".
            if (i == 0) {
                sb.append(getDesc(combination.get(i)));
            } else {
                sb.append('+').append(getDesc(combination.get(i)));
            }
        }
        return sb.toString();
    }

    public void parseTypes(final String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jObject = new JSONObject(jsonString);
                @SuppressWarnings("unchecked")
                Iterator<String> keys = jObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();

                    // Each value is re-parsed from its string form, so both nested objects and
                    // strings holding JSON objects are accepted. Any other value throws
                    // JSONException.
                    jObject.put(key, new JSONObject(jObject.get(key).toString()));
                }

                List<TypeInfo> infos = new ArrayList<>();

                @SuppressWarnings("unchecked")
                Iterator<String> keys_val = jObject.keys();
                while (keys_val.hasNext()) {
                    String key = keys_val.next();

                    TypeInfo info = new TypeInfo();
                    // Keys must be decimal integers. Integer.parseInt throws
                    // NumberFormatException, which the JSONException handler below does not catch.
                    info.code = Integer.parseInt(key);
                    info.desc = jObject.getJSONObject(key).getString("desc");
                    info.name = jObject.getJSONObject(key).getString("name");
                    info.special = TypeRules.isSpecial(info.code);
                    infos.add(info);
                }
                // The table is only replaced after every entry has parsed, so on a JSONException
                // the previous table, possibly null, stays in place.
                types = infos;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return "TypeChecker{" + "originTypeList=" + groups + "}" + super.toString();
    }

    public static TypeChecker create(String str) {
        return new TypeChecker(str);
    }

    private boolean containsCode(ArrayList<ArrayList<Integer>> codes, int code) {
        for (ArrayList<Integer> list : codes) {
            for (Integer i : list) {
                // Each boxed Integer is unboxed before being compared with code, so values are
                // compared, not references.
                if (i == code) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAllowed(int code) {
        // A code is allowed only if it appears in any group and TypeRules does not mark it
        // special.
        return containsCode(groups, code) && !TypeRules.isSpecial(code);
    }

    public boolean isFlagged(int code) {
        return TypeRules.isFlagged(code);
    }

    public boolean isSingleType() {
        // True with no groups, or with exactly one group holding at most one code. getGroup(0) is
        // only reached when the count is 1.
        return groupCount() == 0 || (groupCount() <= 1 && getGroup(0).size() <= 1);
    }

    public int indexOfGroup(ArrayList<Integer> group) {
        // indexOf uses list equality, so a group with the same codes in the same order matches
        // even if it is a different list.
        return groups.indexOf(group);
    }

    public ArrayList<Integer> getGroup(int index) {
        // An index past the end returns null, but a negative index reaches groups.get and throws
        // IndexOutOfBoundsException.
        if (index > groupCount() - 1) {
            return null;
        }

        return groups.get(index);
    }

    public int groupCount() {
        return groups.size();
    }

    public static class TypeInfo {

        public int code;
        public String desc;
        public String name;
        public boolean special;
    }

}
