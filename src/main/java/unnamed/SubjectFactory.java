/*
 * A singleton whose one generic method returns a new DefaultEventSubject on each call, typed as an
 * EventSubject.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SubjectFactory {

    @NotNull
    public static final SubjectFactory INSTANCE = new SubjectFactory();

    private SubjectFactory() {}

    @NotNull
    public final <T> EventSubject<Object, T> createSubject() {
        return new DefaultEventSubject<>();
    }
}
