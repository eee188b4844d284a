/*
 * Converts between markup text of the form "@[id|name] " and display text in which each mention
 * becomes "@name " covered by a TextEllipsisSpan carrying the uid and name as extras. filter scans
 * and replaces markup. buildUidMention and buildUidsMention first compose markup and then run it
 * through filter. toMarkupText reverses the process by rewriting each span's range back into
 * markup.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转换@xx格式的文本与Span
 */
public class MentionConverter implements TextFilter {
    /**
     * Matches a whole candidate that starts with "@[" and ends with "] ". The id is -1, a comma
     * list of digits, or such a list in parentheses, and the name must contain no whitespace. For
     * example "@[(12,34)|Tom] " matches, while "@[12|To m] " does not.
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("^@\\[(-1|\\d+(,\\d+)*|\\(\\d+(,\\d+)*\\))\\|((?!\\s).)+]\\s$");
    /**
     * Only a positive value is used, and it is passed to the span's setMaxWidth. The default 0
     * leaves the span's width unset.
     */
    private int spanColor = 0;

    /**
     * 将@xx格式的字符串转换为可显示的Spanned
     */
    @Override
    public CharSequence filter(CharSequence charSequence) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(charSequence);
        int lastStartIndex = 0, lastEndIndex = 0;
        while (true) {
            // The loop ends by returning the builder once no further "@[" is found at or after the
            // current start.
            lastStartIndex = TextUtils.indexOf(spannable, "@[", lastStartIndex);
            if (lastStartIndex < 0) {
                return spannable;
            }
            // The end is the first "] " after the start, and the extracted candidate includes the
            // trailing space so the pattern's final \s can match.
            lastEndIndex = TextUtils.indexOf(spannable, "] ", lastStartIndex);
            if (lastEndIndex <= lastStartIndex) {
                return spannable;
            }
            String mentionText = (String) TextUtils.substring(spannable, lastStartIndex, lastEndIndex + 2);
            final Matcher matcher = MENTION_PATTERN.matcher(mentionText);
            if (!matcher.find()) {
                // On a mismatch the scan resumes at the "] " just found, so the same "@[" is not
                // retried forever.
                lastStartIndex = lastEndIndex;
                continue;
            }

            // The first '|' inside the candidate splits id from name. For "@[7|Ann] " this gives
            // id "7", name "Ann" and show text "@Ann ". A list id keeps its parentheses, e.g.
            // "(1,2)".
            int idPos = TextUtils.indexOf(spannable, '|', lastStartIndex + 2, lastEndIndex);
            String id = (String) TextUtils.substring(spannable, lastStartIndex + 2, idPos);
            String name = (String) TextUtils.substring(spannable, idPos + 1, lastEndIndex);

            String showText = "@" + name + " ";

            TextEllipsisSpan span = new TextEllipsisSpan(showText);
            span.putExtra("uid", id);
            span.putExtra("name", name);
            if (spanColor > 0) {
                span.setMaxWidth(spanColor);
            }
            // The replacement shortens the text, so indexes after it shift. The next search
            // restarts from lastStartIndex, which now points at the inserted show text.
            spannable.replace(lastStartIndex, lastEndIndex + 2, showText);
            // The span covers the show text exactly, including the trailing space.
            // Exclusive-exclusive means text typed at either edge is not absorbed into the
            // mention.
            spannable.setSpan(span, lastStartIndex, lastStartIndex + showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 将name+uid的格式转换为@[uid|name]的格式
     */
    public CharSequence buildUidMention(CharSequence name, long uid) {
        String buf = "@[" + uid + '|' + name + "] ";
        return filter(buf);
    }

    public CharSequence buildUidsMention(CharSequence name, long[] uids) {
        // A null or empty array returns the name unchanged, with no markup and no span.
        if (uids == null || uids.length < 1) {
            return name;
        } else {
            StringBuilder buf = new StringBuilder("(");
            for (long uid : uids) {
                buf.append(uid);
                buf.append(',');
            }
            // Drops the trailing comma. With uids {1,2} and name "Bo" the buffer ends as
            // "@[(1,2)|Bo] ".
            buf.deleteCharAt(buf.length() - 1);
            buf.append(')');
            buf.append('|');
            buf.append(name);
            buf.insert(0, "@[");
            buf.append("] ");
            return filter(buf.toString());
        }
    }

    /**
     * 将Spannable转换为@xx格式的字符串
     * @return 包含@xx格式的字符串
     */
    public CharSequence toMarkupText(Editable spannable) {
        SpannableStringBuilder buf = new SpannableStringBuilder(spannable);
        TextEllipsisSpan[] spans = buf.getSpans(0, buf.length(), TextEllipsisSpan.class);
        if (spans == null) {
            return buf;
        }
        for (TextEllipsisSpan span : spans) {
            if (span != null) {
                int spanStart = buf.getSpanStart(span);
                int spanEnd = buf.getSpanEnd(span);
                if (spanStart < 0 || spanEnd < 0 || spanStart > spanEnd) {
                    continue;
                }

                // Drops the first and last characters of the span text. For the "@Ann " form that
                // filter creates, this yields "Ann".
                String name = span.getText().substring(1, span.getText().length() - 1);
                // The uid extra is written back as stored, so a list mention round-trips in its
                // parenthesized "(1,2)" form.
                String xmlStr = "@" + "[" + span.getExtra("uid") + "|" + name + "] ";
                // The builder tracks span positions across edits, and each span's start and end
                // are read fresh on its iteration, so earlier length changes do not misplace later
                // replacements.
                buf.replace(spanStart, spanEnd, xmlStr);
            }
        }
        return buf;
    }

    public void setSpanColor(int spanColor) {
        this.spanColor = spanColor;
    }
}
