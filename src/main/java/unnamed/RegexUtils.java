/*
 * Static regex helpers that compile the pattern on every call and report either the first match
 * position or the match count.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式类
 */
public class RegexUtils {
    
    /**
     * Returns the start index of the first match, or -1 for null input or no match.
     */
    public static int indexOf(String regex, String input) {
        if (input == null) {
            return -1;
        }
        
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        
        int result = -1;
        
        if (matcher.find()) {
            result = matcher.start();
        }
        
        return result;
    }
    
    /**
     * Counts non-overlapping matches, since each find resumes after the previous one; e.g. "aa"
     * over "aaaa" counts 2.
     */
    public static int countMatches(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        
        int count = 0;
        
        while (matcher.find()) {
            count++;
        }
        
        return count;
    }
}
