/*
 * Holds an editor draft, made of markup text, its session and a capture time, and converts it to
 * and from JSON with the keys time, content and sid. fromEditable converts editor content to
 * markup, toString serializes it, fromJson parses it, and getText turns the markup back and runs
 * it through a link processor.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.sankuai.xm.im.session.SessionId;

import org.json.JSONException;
import org.json.JSONObject;

// Draft of the input editor, stored as JSON
public class InputDraft {
    private SessionId sessionId;
    private long timestamp;
    private CharSequence text;
    private static final MentionConverter converter = new MentionConverter();

    public static InputDraft fromEditable(Editable editable, SessionId sessionId) {
        InputDraft draft = new InputDraft();
        draft.timestamp = System.currentTimeMillis();
        draft.text = converter.toMarkupText(editable);
        draft.sessionId = sessionId;
        return draft;
    }

    /**
     * Returns null for empty or unparseable input. A missing time reads as 0, and a missing or
     * empty sid leaves sessionId null, but a missing content key throws, is reported and yields
     * null.
     */
    public static InputDraft fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            InputDraft draft = new InputDraft();
            JSONObject object = new JSONObject(data);
            draft.timestamp = object.optLong("time");
            draft.text = object.getString("content");
            String sid = object.optString("sid");
            if (!TextUtils.isEmpty(sid)) {
                draft.sessionId = SessionId.w(sid);
            }
            return draft;
        } catch (JSONException e) {
            Duration.reportThrowableOncePerDay("imui", "IInputEditorPlugin::Draft::getDraft", e);
            LogUtils.logException(e);
        }
        return null;
    }

    @Override
    public String toString() {
        // Without text, or when serialization fails, the result is an empty string rather than
        // JSON.
        if (text != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("time", timestamp);
                object.put("content", text.toString());
                object.put("sid", sessionId != null ? sessionId.f() : null);
                return object.toString();
            } catch (JSONException e) {
                Duration.reportThrowableOncePerDay("imui", "IInputEditorPlugin::Draft::getDraft", e);
                LogUtils.logException(e);
            }
        }
        return "";
    }

    public CharSequence getText() {
        return LinkProcessorFactory.getInstance().create(UiEnvironment.getInstance().getContext()).process(converter.fromMarkupText(text));
    }

    public SessionId getSessionId() {
        return sessionId;
    }
}
