/*
 * Exposes ContentResolver operations through the ContentResolverApi interface, forwarding each
 * call to the resolver taken from the Context given at construction. When that Context was null no
 * resolver exists, and every method degrades instead of throwing: counts become 0, lookups and
 * streams become null, and void calls do nothing. Callers must therefore treat a null or 0 result
 * as possibly meaning there is no resolver, not just an empty provider.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.ContentResolverApi;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentResolverWrapper implements ContentResolverApi {
   /**
    * Assigned only in the constructor and left null when no Context was supplied; every method
    * checks it before use.
    */
   private ContentResolver resolver;

   public ContentResolverWrapper(Context context, String name) {
      // A null Context is tolerated so the wrapper can still be built, and the missing resolver is
      // handled in each call.
      if (context != null) {
         this.resolver = context.getContentResolver();
      }

   }

   @Override
   public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
      // Read into a local once so the null check and the call use the same reference.
      ContentResolver resolver = this.resolver;
      // Returns 0 rows updated when there is no resolver, which callers cannot tell apart from an
      // update that matched nothing.
      return resolver == null ? 0 : resolver.update(uri, values, selection, selectionArgs);
   }

   @Override
   public void takePersistableUriPermission(@NonNull Uri uri, int modeFlags) {
      ContentResolver resolver = this.resolver;
      // Without a resolver the permission is not taken, and nothing reports the failure.
      if (resolver != null) {
         resolver.takePersistableUriPermission(uri, modeFlags);
      }

   }

   @Override
   public void registerContentObserver(@NonNull Uri uri, boolean notifyForDescendants, @NonNull ContentObserver observer) {
      ContentResolver resolver = this.resolver;
      if (resolver != null) {
         // Skipped silently when there is no resolver, so the observer never receives change
         // callbacks.
         resolver.registerContentObserver(uri, notifyForDescendants, observer);
      }

   }

   @Override
   public void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer) {
      ContentResolver resolver = this.resolver;
      if (resolver != null) {
         resolver.notifyChange(uri, observer);
      }

   }

   @Override
   public void unregisterContentObserver(@NonNull ContentObserver observer) {
      ContentResolver resolver = this.resolver;
      if (resolver != null) {
         resolver.unregisterContentObserver(observer);
      }

   }

   @Override
   @Nullable
   public OutputStream openOutputStream(@NonNull Uri uri) throws FileNotFoundException {
      ContentResolver resolver = this.resolver;
      // A null stream here means there is no resolver; a missing file still surfaces as
      // FileNotFoundException from the resolver.
      return resolver == null ? null : resolver.openOutputStream(uri);
   }

   @Override
   @Nullable
   public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.insert(uri, values);
   }

   /**
    * This overload takes a Bundle of query arguments and is marked for API 26 and later, so
    * callers on older devices must use the selection-string overload.
    */
   @Override
   @RequiresApi(
      api = 26
   )
   @Nullable
   public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal) {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.query(uri, projection, queryArgs, cancellationSignal);
   }

   @Override
   public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
      ContentResolver resolver = this.resolver;
      // Returns 0 deleted rows when there is no resolver.
      return resolver == null ? 0 : resolver.delete(uri, selection, selectionArgs);
   }

   @Override
   @Nullable
   public InputStream openInputStream(@NonNull Uri uri) throws FileNotFoundException {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.openInputStream(uri);
   }

   @Override
   @Nullable
   public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.query(uri, projection, selection, selectionArgs, sortOrder);
   }

   @Override
   @Nullable
   public AssetFileDescriptor openAssetFileDescriptor(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.openAssetFileDescriptor(uri, mode);
   }

   @Override
   @Nullable
   public OutputStream openOutputStreamWithMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
      ContentResolver resolver = this.resolver;
      // Passes the mode string through to openOutputStream(uri, mode), unlike openOutputStream
      // above, which uses the resolver's default mode.
      return resolver == null ? null : resolver.openOutputStream(uri, mode);
   }

   @Override
   @Nullable
   public ParcelFileDescriptor openFileDescriptor(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
      ContentResolver resolver = this.resolver;
      return resolver == null ? null : resolver.openFileDescriptor(uri, mode);
   }

   @Override
   @Nullable
   public String getMimeType(@NonNull Uri uri) {
      ContentResolver resolver = this.resolver;
      // Maps onto ContentResolver.getType, so null may mean either that there is no resolver or
      // that the type is unknown.
      return resolver == null ? null : resolver.getType(uri);
   }
}
