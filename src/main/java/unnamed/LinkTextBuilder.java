/*
 * Runs text through a fixed chain of filters: a TextProvider that truncates or filters, then a
 * MentionConverter, then a LinkProcessor, then any other TextFilter in the order it was added. The
 * LinkProcessor's color, schemes and underline setting are pushed to it lazily. addProcessor sorts
 * a filter into its slot by type, replacing any earlier filter there. The setters return this for
 * chaining and create the processor they configure if none is set.
 */
package unnamed;

import android.support.annotation.ColorInt;

import com.sankuai.xm.imui.common.processors.LinkProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LinkTextBuilder {

    /**
     * False whenever the link settings or the LinkProcessor have changed since they were last
     * applied; process applies them once per change.
     */
    private boolean configured = false;

    private List<TextFilter> processors = new ArrayList<>();

    private TextProvider shortTextProcessor;
    private MentionConverter emojiProcessor;
    private LinkProcessor linkProcessor;

    /**
     * Each link setting stays null until it is set, and null settings are not applied, so the
     * processor keeps its own value.
     */
    private Integer linkColor;
    private Set<String> schemes;
    private Boolean underlined;
    /**
     * Null until setMaxLength is called; when set, process calls truncate instead of filter.
     */
    private Integer maxLength;

    public void addProcessor(TextFilter p) {
        // The checks run in this order, so an object that is both a TextProvider and a
        // MentionConverter fills only the TextProvider slot; null is ignored.
        if (p instanceof TextProvider) {
            shortTextProcessor = (TextProvider) p;
        } else if (p instanceof MentionConverter) {
            emojiProcessor = (MentionConverter) p;
        } else if (p instanceof LinkProcessor) {
            linkProcessor = (LinkProcessor) p;
            // A newly added LinkProcessor has not received the stored settings yet.
            configured = false;
        } else if (p != null) {
            processors.add(p);
        }
    }

    public final LinkTextBuilder setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Leaves configured alone, since that flag tracks only the link settings.
        return ensureTextProcessor();
    }

    public final LinkTextBuilder setLinkColor(@ColorInt int linkColor) {
        this.linkColor = linkColor;
        this.configured = false;
        return ensureLinkProcessor();
    }

    public final LinkTextBuilder setSchemes(Set<String> schemes) {
        this.schemes = schemes;
        this.configured = false;
        return ensureLinkProcessor();
    }

    public final LinkTextBuilder setUnderlined(boolean underlined) {
        this.underlined = underlined;
        this.configured = false;
        return ensureLinkProcessor();
    }

    public CharSequence process(CharSequence s) {
        if (s == null) {
            // Null input yields an empty string, never null.
            return "";
        }

        if (shortTextProcessor != null) {
            if (maxLength != null) {
                s = shortTextProcessor.truncate(s, maxLength);
            } else {
                s = shortTextProcessor.filter(s);
            }
        }
        
        if (emojiProcessor != null) {
            s = emojiProcessor.filter(s);
        }
        
        if (linkProcessor != null) {
            // Settings are applied here on first use after a change, not in the setters.
            if (!configured) {
                if (linkColor != null) {
                    linkProcessor.setLinkColor(linkColor);
                }
                if (schemes != null) {
                    linkProcessor.setSchemes(schemes);
                }
                if (underlined != null) {
                    linkProcessor.setUnderlined(underlined);
                }
                configured = true;
            }
            s = linkProcessor.filter(s);
        }
        
        // The remaining filters run last, on text that has already been truncated, converted and
        // linked.
        for (TextFilter p : processors) {
            s = p.filter(s);
        }
        return s;
    }


    public final LinkTextBuilder ensureTextProcessor() {
        if (shortTextProcessor == null) {
            // Built from the global context through the factory only when no TextProvider was
            // added.
            shortTextProcessor = LinkProcessorFactory.getInstance()
                    .createTextProvider(GlobalConfig.getInstance().getContext());
        }
        return this;
    }


    public final LinkTextBuilder ensureLinkProcessor() {
        if (linkProcessor == null) {
            linkProcessor = new LinkProcessor();
        }
        return this;
    }
}
