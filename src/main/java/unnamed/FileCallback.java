/*
 * Receives either the produced file or the exception from a file operation.
 */
package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileCallback {

    void onSuccess(@NotNull File file);

    void onFailure(@NotNull Exception exception);
}
