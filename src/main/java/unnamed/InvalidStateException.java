/*
 * A final IllegalStateException subtype that only passes its optional message to the parent.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class InvalidStateException extends IllegalStateException
{
    public InvalidStateException(@Nullable String message)
    {
        super(message);
    }
}
