/*
 * Captures the type List<? extends String> for parsing voice content JSON.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.List;

public final class VoiceContentTypeToken extends TypeToken<List<? extends String>> {
    VoiceContentTypeToken() {}
}
