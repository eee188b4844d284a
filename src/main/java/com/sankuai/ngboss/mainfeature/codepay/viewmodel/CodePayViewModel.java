/*
 * Backs a pay-by-code page: it loads a QR bitmap, reads and changes the account binding, mails the
 * code, checks account state, and saves a bitmap into the device gallery. Network calls go through
 * QrCodeManager or SettingService with BaseCallback2 callbacks, which publish results into the
 * LiveData fields and report failures through postMessage. A save writes a JPEG into the app cache
 * on an IO thread, inserts it into MediaStore, asks the media scanner to index it, and sets the
 * toast LiveData back on the main thread.
 */
package com.sankuai.ngboss.mainfeature.codepay.viewmodel;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import io.reactivex.ObservableEmitter;
import kotlin.io.CloseableKt;
import unnamed.DirUtils;
import io.reactivex.disposables.Disposable;
import unnamed.Pair5;
import unnamed.PageNameHolder;
import unnamed.QrCodeManager;
import io.reactivex.Observer;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.SettingService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.MutableLiveData;

public final class CodePayViewModel extends StateViewModel {
    public static final Companion Companion = new Companion(null);

    /**
     * Serves loadQrCode, bindAccount, loadBindStatus and sendEmail; checkAccountStatus alone uses
     * qrCodeRequest.
     */
    @NotNull
    private QrCodeManager repository = new QrCodeManager();
    @NotNull
    private SettingService qrCodeRequest = new SettingService();

    @NotNull
    private MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<Pair5<Integer, Boolean>> accountStatusLiveData = new MutableLiveData<>();
    /**
     * Both bindAccount and loadBindStatus write this, so an observer gets the same int either way
     * and cannot tell which call produced it.
     */
    @NotNull
    private MutableLiveData<Integer> bindResultLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<String> toastLiveData = new MutableLiveData<>();

    /**
     * Runs on the thread the Observable subscribes on. Any exception it throws, such as the
     * FileOutputStream failing to open, reaches the observer's onError through Observable.create.
     * The cache file is named from the current milliseconds plus .jpg, and that name is also
     * passed as the gallery title.
     */
    private static final void saveBitmapToGallery(CodePayViewModel codePayViewModel, Bitmap bitmap,
                                                  ObservableEmitter<Unit> emitter) throws IOException {
        String fileName = System.currentTimeMillis() + ".jpg";
        File cacheDir = new File(RuntimeEnv.ins().getNgBossCache());
        // The cache directory must exist before the stream opens, or the FileOutputStream
        // constructor throws.
        DirUtils.mkdirs(cacheDir);
        File imageFile = new File(cacheDir, fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            Unit unitValue = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
        // A failed gallery insert (null) is reported through onError, so the user sees the
        // failure toast. Once the image is in the gallery, errors up to the media scan are only
        // logged and onNext still fires.
        String insertImage = MediaStore.Images.Media.insertImage(PageNameHolder.getApp().getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
        if (insertImage == null) {
            emitter.onError(new IllegalStateException("insertImage returned null"));
            return;
        }
        try {
            Uri parse = Uri.parse(insertImage);
            // getFilePathFromUri can return null, and new File(null) then throws
            // NullPointerException, which the catch below turns into a log entry.
            File galleryFile = new File(codePayViewModel.getFilePathFromUri(parse, PageNameHolder.getApp()));
            codePayViewModel.scanMediaFile(galleryFile, PageNameHolder.getApp());
        } catch (Exception e) {
            ELog.error("CodePayViewModel", e);
        }
        emitter.onNext(Unit.INSTANCE);
        emitter.onComplete();
    }

    /**
     * Reads the _data column of the first row for a content URI. Returns null when the resolver
     * gives no cursor, or when the column is absent or the cursor is empty, since the read then
     * throws and is caught. The cursor is closed on every path.
     */
    private final String getFilePathFromUri(Uri uri, Context context) {
        Cursor query = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (query == null) {
            return null;
        }
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
            query.moveToFirst();
            return query.getString(columnIndexOrThrow);
        } catch (Exception unused) {
            return null;
        } finally {
            query.close();
        }
    }

    private final void scanMediaFile(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The file URI points at the path read back from MediaStore, not at the cache copy.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Work runs on the IO scheduler and results are observed on the main thread, which LiveData's
     * setValue requires. The Disposable is not kept, so a save runs to completion even if the page
     * goes away.
     */
    @SuppressLint({"CheckResult"})
    public final void saveBitmap(@NotNull Bitmap bitmap) {
        io.reactivex.Observable.<Unit>create(emitter -> saveBitmapToGallery(this, bitmap, emitter))
                .subscribeOn(Schedulers2.io()).observeOn(Schedulers3.mainThread()).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
            }

            @Override
            public void onNext(@NotNull Unit unit) {
                CodePayViewModel.this.getToastMessage().setValue("保存成功");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NotNull Throwable th) {
                CodePayViewModel.this.getToastMessage().setValue("保存失败");
            }
        });
    }

    /**
     * On success shows a confirmation and calls postFinish; on failure shows the server's message.
     */
    public final void sendEmail(@NotNull String str) {
        this.repository.sendQrCodeByEmail(str, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(@NotNull BooleanApiResponse data) {
                CodePayViewModel.this.postMessage("发送成功");
                CodePayViewModel.this.postFinish();
            }

            @Override
            public void showError(int code, String msg) {
                CodePayViewModel.this.postMessage(msg);
            }
        });
    }

    public final void bindAccount(@NotNull String str) {
        // The raw callback delivers data as Object. It must be a Number, whose int value is
        // published to bindResult before the success message is posted.
        this.repository.generateQrCode(str, new BaseCallback2(this) {
            public void handleResult(int result) {
                CodePayViewModel.this.getBindResult().setValue(result);
                CodePayViewModel.this.postMessage("绑定成功");
            }

            @Override
            public void showError(int code, String msg) {
                CodePayViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess2(Object data) {
                handleResult(((Number) data).intValue());
            }
        });
    }

    public final void loadBindStatus() {
        // Publishes the server's int the same way bindAccount does, but posts no message on
        // success.
        this.repository.fetchQrCodeConfig(new BaseCallback2(this) {
            @Override
            public void showError(int code, String msg) {
                CodePayViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess2(Object data) {
                handleResult(((Number) data).intValue());
            }

            public void handleResult(int result) {
                CodePayViewModel.this.getBindResult().setValue(result);
            }
        });
    }

    /**
     * Example: checkAccountStatus(7) with a server state of 1 posts (7, true), and a state of 0 or
     * any other value posts (7, false). Errors only post the message and leave the LiveData
     * unchanged.
     */
    public final void checkAccountStatus(final int viewId) {
        this.qrCodeRequest.fetchAccountStatus(new BaseCallback2<AccountStatus>(this) {
            @Override
            public void onSuccess2(@NotNull AccountStatus accountStatus) {
                // Pairs the caller's viewId with whether state is 1, so the observer knows which
                // request this answers.
                CodePayViewModel.this.getAccountStatus().setValue(new Pair5<>(Integer.valueOf(viewId), Boolean.valueOf(accountStatus.getState() == 1)));
            }

            @Override
            public void showError(int code, String msg) {
                CodePayViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * The getters return the same LiveData instances each time. No shown code reassigns them, so
     * an observer attached once stays valid.
     */
    @NotNull
    public final MutableLiveData<Integer> getBindResult() {
        return this.bindResultLiveData;
    }

    @NotNull
    public final MutableLiveData<Pair5<Integer, Boolean>> getAccountStatus() {
        return this.accountStatusLiveData;
    }

    @NotNull
    public final MutableLiveData<Bitmap> getBitmap() {
        return this.bitmapLiveData;
    }

    @NotNull
    public final MutableLiveData<String> getToastMessage() {
        return this.toastLiveData;
    }

    public final void loadQrCode() {
        // The fetched bitmap is only published; saveBitmap takes its bitmap as a parameter and
        // does not read this LiveData.
        this.repository.fetchQrCodeBitmap(new BaseCallback2<Bitmap>(this) {
            @Override
            public void onSuccess2(Bitmap bitmap) {
                CodePayViewModel.this.getBitmap().setValue(bitmap);
            }

            @Override
            public void showError(int code, String msg) {
                CodePayViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * Holds no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
