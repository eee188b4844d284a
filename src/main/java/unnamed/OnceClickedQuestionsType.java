package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * TypeToken 子类，用于绕开 Java Type Erasure。
 */
public final class OnceClickedQuestionsType extends TypeToken<Set<? extends Long>> {
    /**
     * Package-private constructor, so instances are made within this package.
     */
    OnceClickedQuestionsType() {
    }
}
