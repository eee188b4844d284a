/*
 * Voice recognition states, each carrying the prompt text that getText returns; lookup holds the
 * entries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum  RecognizeState {

    INITIAL("如意正在听，请说话"),
    RECOGNIZING("松手发送，上滑取消"),
    CANCELING("取消发送"),
    RECOGNIZED("识别完成"),
    CANCELED("已取消"),
    ;

    @NotNull
    private final String text;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());

    RecognizeState(String text) {
        this.text = text;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }



}
