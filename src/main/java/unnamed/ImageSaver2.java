/*
 * Writes a bitmap to the app cache directory as a JPEG at quality 100, named after the current
 * time in milliseconds, then emits the file's Uri and completes. The work runs on an I/O scheduler
 * and results arrive on the main thread. The static saveAsync only forwards to the companion.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageSaver2 {

    @NotNull
    public static final Companion companion = new Companion(null);

    /** The same as {@link Companion#saveAsync}, for callers that call it on the class. */
    @NotNull
    public static io.reactivex.Observable<Uri> saveAsync(@NotNull Bitmap drawingCache) {
        return companion.saveAsync(drawingCache);
    }

    public static final class Companion {

        private static final void saveBitmap(Bitmap bitmap, io.reactivex.ObservableEmitter<Uri> ob) throws IOException {
            Intrinsics.checkNotNullParameter(ob, "it");
            String path = System.currentTimeMillis() + ".jpg";
            File appCache = new File(RuntimeEnv.Companion.getInstance().getNgBossCache());
            // The cache directory must exist before the output stream is opened on a file inside
            // it.
            DirUtils.mkdirs(appCache);
            File file = new File(appCache, path);
            FileOutputStream os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                // On failure the stream is closed with the error attached and the error is
                // rethrown, so Observable.create delivers it to onError.
                try {
                    throw t;
                } finally {
                    CloseablesKt.closeFinally(os, t);
                }
            }
            // Normal path: closing happens before the Uri is emitted, so subscribers get a fully
            // written file.
            CloseablesKt.closeFinally(os, null);
            ob.onNext(Uri.fromFile(file));
            ob.onComplete();
        }


        @NotNull
        public final io.reactivex.Observable<Uri> saveAsync(@NotNull Bitmap drawingCache) {
            Intrinsics.checkNotNullParameter(drawingCache, "drawingCache");
            // subscribeOn moves compression and file I/O off the caller's thread; observeOn
            // delivers the Uri on the main thread.
            io.reactivex.Observable observable = io.reactivex.Observable.<Uri>create(emitter -> saveBitmap(drawingCache, emitter)).subscribeOn(Schedulers2.io())
                    .observeOn(Schedulers3.mainThread());
            Intrinsics.checkNotNullExpressionValue(observable, "observeOn(...)");
            return observable;
        }

        private Companion() {}

        /**
         * Only reaches the private constructor; the marker is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
