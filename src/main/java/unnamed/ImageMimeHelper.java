/*
 * Resolves and classifies the image type of content Uris. getMimeType asks the ContentResolver
 * first and falls back to the URL extension. normalizeMimeType reduces both MIME strings and bare
 * extensions to short tokens such as jpeg, png, gif, heic and heif, and the isX checks compare
 * those tokens. matchesAcceptedTypes collects several candidate tokens per Uri and accepts it on
 * any overlap with the normalized accepted list, with heic and heif also accepted wherever jpeg
 * is.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageMimeHelper {

    /**
     * Sole instance; the private constructor prevents others, and the class has no other fields.
     */
    @NotNull
    public static final ImageMimeHelper INSTANCE = new ImageMimeHelper();

    private ImageMimeHelper() {

    }

    @NotNull
    public final String getMimeType(@NotNull Uri $this$getMimeType, @NotNull Context context) {
        // When the resolver reports no type, the code falls through to the extension lookup below.
        String mimeType = context.getContentResolver().getType($this$getMimeType);
        if (mimeType == null) {
            // getFileExtensionFromUrl returns an empty string when it finds no extension, so
            // toLowerCase never sees null here; the map lookup then yields null.
            String extension = MimeTypeMap.getFileExtensionFromUrl($this$getMimeType.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        // Never returns null: an unknown type becomes an empty string, which normalizeMimeType and
        // toImageCode both treat as no match.
        return mimeType == null ? "" : mimeType;
    }

    @NotNull
    public final String toImageCode(@NotNull String $this$toImageCode) {
        // Only exact full MIME strings match, so a bare "png" or an upper-case "IMAGE/PNG" gives
        // an empty code. HEIC and HEIF share jpeg's code "1".
        switch ($this$toImageCode) {
            case "image/heic":
            case "image/heif":
            case "image/jpeg":
            case "image/jpg":
                return "1";
            case "image/png":
                return "2";
            case "image/gif":
                return "3";
            default:
                return "";
        }
    }

    /**
     * Because it compares normalized tokens, it accepts a MIME type or a bare extension in any
     * case; null or blank input gives false.
     */
    public final boolean isGif(@Nullable String $this$isGif) {
        return Intrinsics.areEqual(this.normalizeMimeType($this$isGif), "gif");
    }

    public final boolean isHeif(@Nullable String $this$isHeif) {
        String normalized = this.normalizeMimeType($this$isHeif);
        return Intrinsics.areEqual(normalized, "heic") || Intrinsics.areEqual(normalized, "heif");
    }

    public final boolean isPng(@Nullable String $this$isPng) {
        return Intrinsics.areEqual(this.normalizeMimeType($this$isPng), "png");
    }

    @NotNull
    public final String normalizeMimeType(@Nullable String mimeType) {
        // Null, empty and whitespace-only input all become the empty string, which callers treat
        // as unknown.
        if (mimeType == null || mimeType.trim().isEmpty()) {
            return "";
        } else {
            String trimmed = mimeType.trim();
            String lowerCaseOfMimeType = trimmed.toLowerCase(Locale.US);
            // The extension form and the image/ form map to one token; for example, " image/JPG "
            // is trimmed and lower-cased to image/jpg, which returns jpeg.
            switch(lowerCaseOfMimeType) {
                case "heic":
                    return "heic";
                case "image/heic":
                    return "heic";
                case "heif":
                    return "heif";
                case "image/heif":
                    return "heif";
                case "jpg":
                    return "jpeg";
                case "image/jpeg":
                    return "jpeg";
                case "image/jpg":
                    return "jpeg";
                case "png":
                    return "png";
                case "image/png":
                    return "png";
                case "gif":
                    return "gif";
                case "image/gif":
                    return "gif";
                default:
                    // Unlisted values come back trimmed and lower-cased, so "Image/WebP" becomes
                    // image/webp. Such a value matches only an accepted entry written in the same
                    // full form, not "webp".
                    trimmed = mimeType.trim();
                    lowerCaseOfMimeType = trimmed.toLowerCase(Locale.US);
                    return lowerCaseOfMimeType;
            }
        }

    }

    public final boolean matchesAcceptedTypes(@NotNull Uri uri, @NotNull Context context, @Nullable List<String> acceptedMimeTypes) {
        // A null or empty filter accepts every Uri.
        if (acceptedMimeTypes == null || acceptedMimeTypes.isEmpty()) {
            return true;
        }

        List<String> normalizedList = new ArrayList<>(acceptedMimeTypes.size());
        for (String acceptedMimeType : acceptedMimeTypes) {
            normalizedList.add(normalizeMimeType(acceptedMimeType));
        }

        Collection<String> nonEmptyTypes = new ArrayList<>();
        for (String normalizedType : normalizedList) {
            if (normalizedType.length() > 0) {
                nonEmptyTypes.add(normalizedType);
            }
        }

        // The set drops duplicates that normalize to one token, such as jpg and image/jpeg, which
        // both become jpeg.
        Set<String> normalizedAccepted = new LinkedHashSet<>(nonEmptyTypes);
        // If every accepted entry was blank, the filter counts as absent and the Uri is accepted.
        if (normalizedAccepted.isEmpty()) {
            return true;
        }

        // Candidate types of the uri: resolved mime type, url extension and last path segment extension
        Set<String> candidates = new LinkedHashSet<>();
        candidates.add(normalizeMimeType(getMimeType(uri, context)));
        candidates.add(normalizeMimeType(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null && !lastPathSegment.trim().isEmpty()
                && lastPathSegment.contains(".")) {
            // Takes the text after the last dot of the last path segment, so photo.HEIC gives
            // heic. This covers names that the URL-based lookup on the line above may not resolve.
            candidates.add(normalizeMimeType(lastPathSegment.substring(lastPathSegment.lastIndexOf('.') + 1)));
        }

        // Drops the empty token produced by sources that found nothing.
        candidates.remove("");
        // heic/heif sources are accepted wherever jpeg is
        if (normalizedAccepted.contains("jpeg")) {
            for (String candidate : candidates) {
                if (Intrinsics.areEqual(candidate, "heic") || Intrinsics.areEqual(candidate, "heif")) {
                    return true;
                }
            }
        }

        // Accepts on the first candidate found in the accepted set. For example, with accepted
        // [image/png], a Uri the resolver reports as image/png matches even if its name ends in
        // .jpg.
        for (String candidate : candidates) {
            if (normalizedAccepted.contains(candidate)) {
                return true;
            }
        }
        return false;
    }
}
