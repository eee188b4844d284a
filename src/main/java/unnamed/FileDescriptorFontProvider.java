/*
 * Loads a Typeface for the font entry chosen for the requested style from a content URI. It
 * prefers a readable file path recovered from the opened descriptor and otherwise streams the
 * descriptor through the base class.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FileDescriptorFontProvider extends FontProviderBase {
    /**
     * Follows the /proc/self/fd link for this descriptor to the path it points to, and returns it
     * only when stat reports a regular file; pipes, sockets or unresolvable links give null.
     */
    private File resolveFilePath(ParcelFileDescriptor pfd) {
        try {
            String result = Os.readlink("/proc/self/fd/" + pfd.getFd());
            StructStat stat = Os.stat(result);
            if (OsConstants.S_ISREG(stat.st_mode)) {
                return new File(result);
            }
        } catch (ErrnoException e) {
            // Path could not be resolved; the caller falls back to the descriptor
        }
        return null;
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, @NonNull FontContract.FontEntry[] fonts,
                                       int style) {
        // An empty array gives null, so findBestFontInfo always receives at least one entry.
        if (fonts.length < 1) {
            return null;
        }
        FontContract.FontEntry font = findBestFontInfo(fonts, style);
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the descriptor after either loading path, and an IOException
        // while opening or reading gives null.
        try (ParcelFileDescriptor pfd =
                     resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
            // First try to resolve the file path and load the font from it;
            // otherwise read the font via the FileDescriptor
            File source = resolveFilePath(pfd);
            // canRead guards against a path that resolves but is not readable by this process.
            if (source != null && source.canRead()) {
                return Typeface.createFromFile(source);
            }
            try (FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor())) {
                return super.createFromStream(context, inputStream);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
