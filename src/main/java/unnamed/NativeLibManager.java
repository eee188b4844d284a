/*
 * Installs, checks and loads a downloadable native library kept under the app's files directory,
 * in one folder per process. onNewZipDownloaded checks that a zip holds a .so entry and a .txt
 * entry, unpacks them to collectNativeNew.so and nativeVerify.txt, and posts a re-initialisation.
 * renameNewSo later moves the new library over collectNative.so, and loadNativeLibrary loads that
 * file only after its MD5 matches the first line of the text file. The boolean preference
 * is_need_delete_so_file records that a bad zip arrived, so that deleteSoIfFlagged can remove the
 * current library on a later call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class NativeLibManager {

    /**
     * Only checks that the file is present; a null from getSoFile, which means building the path
     * failed, counts as absent.
     */
    private static boolean hasSoFile(Context context){
        File soFile = getSoFile(context);
        if (soFile == null){
            return false;
        }
        if (!soFile.exists()){
            LogUtils.d("MegrezNativeLibManager checkSoFileExist so file not exist");
            return false;
        }
        return true;
    }

    /**
     * Reads just the first line of nativeVerify.txt as the expected hash and hands it, with
     * collectNative.so, to FileVerifier.verifyMd5. unzipFiles writes the text file together with
     * collectNativeNew.so, so the two match only after renameNewSo has moved the new library into
     * place.
     */
    private static boolean verifyMd5(Context context){

        File verifyFile = getVerifyFile(context);
        if (verifyFile == null){
            return false;
        }
        if (!verifyFile.exists() || verifyFile.length() == 0){
            LogUtils.d("MegrezNativeLibManager verify file not valid");
            return false;
        }

        FileInputStream verifyReader = null;
        String readMD5 = null;
        try {
            verifyReader = new FileInputStream(verifyFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(verifyReader));
            readMD5 = bufferedReader.readLine();
        } catch (FileNotFoundException e) {
            LogUtils.log(e);
        } catch (Throwable e) {
            LogUtils.log(e);
        }finally {
            if(verifyReader!=null){
                try {
                    verifyReader.close();
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        }

        // A read failure leaves readMD5 null, and an empty first line is handled the same way;
        // both fail the check, and loadNativeLibrary then deletes all files.
        if (TextUtils.isEmpty(readMD5)){
            LogUtils.d("MegrezNativeLibManager checkSoMD5 null md5");
            return false;
        }
        LogUtils.d("file read md5 is:" + readMD5);

        File soFile = getSoFile(context);
        if (soFile == null){
            return false;
        }
        return FileVerifier.verifyMd5(readMD5,soFile);
    }

    /**
     * Removes the current library, the text file and any unpacked new library, so the next
     * download starts from nothing.
     */
    private static void deleteAllFiles(Context context){
        File soFile = getSoFile(context);
        if (soFile != null){
            deleteFile(soFile);
        }

        File verifyFile = getVerifyFile(context);
        if (verifyFile != null){
            deleteFile(verifyFile);
        }

        File newSoFile = getNewSoFile(context);
        if (newSoFile != null){
            deleteFile(newSoFile);
        }
    }

    /**
     * Returns false only for a null file or when delete throws; a file that is already absent
     * counts as success.
     */
    private static boolean deleteFile(File file){
        if (file == null){
            return false;
        }

        if (file.exists()){
            try {
                file.delete();
            } catch (Throwable e) {
                LogUtils.log(NativeLibManager.class,e);
                return false;
            }
            LogUtils.d("MegrezNativeLibManager delete existed old so file");
        }

        return true;
    }

    static void deleteSoIfFlagged(Context context){
        // The flag defaults to false, so nothing is deleted unless markNeedDelete ran earlier.
        if(!com.meituan.mars.android.libmain.updater.ConfigCenter.getConfigPreferences(context).getBoolean("is_need_delete_so_file",false)){
            return;
        }

        File soFile = getSoFile(context);
        if (soFile == null){
            return;
        }
        deleteFile(soFile);
        // The flag is cleared only after a deletion attempt; if the path cannot be built, the flag
        // stays set for the next call.
        clearDeleteFlag(context);
    }

    private static File getFile(Context context, String fileName, String suffix) {
        try {
            // The path is filesDir/repo/megrez/<process name>/, so each process keeps its own
            // copy. The directory is created on demand, and any failure yields null, which the
            // callers check.
            File dir = new File (context.getFilesDir() + "/repo/megrez/" + ProcessInfo.getInstance(context).getProcessName());
            if(!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName + suffix);
            return file;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns true only when some entry name ends in .so and some other ends in .txt; a file that
     * is not a zip throws ZipException and gives false.
     */
    private static boolean isValidZip(File jarFile){
        if (jarFile == null || !jarFile.exists()){
            return false;
        }

        ZipFile zipFile = null;
        try{
            zipFile = new ZipFile(jarFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            boolean hasVerify = false;
            boolean hasLibrary = false;
            while (entries.hasMoreElements()){
                ZipEntry zipEntry = entries.nextElement();
                String zipEntryName = zipEntry.getName();
                if(zipEntryName.endsWith(".so")){
                    hasLibrary = true;
                }
                if(zipEntryName.endsWith(".txt")){
                    hasVerify = true;
                }
            }
            return hasLibrary && hasVerify;
        } catch (ZipException e){
            LogUtils.d("collectorjar zip format exception");
            return false;
        } catch (Throwable e){
            LogUtils.log(e);
            return false;
        } finally {
            try{
                if (zipFile != null){
                    zipFile.close();
                }
            } catch (Throwable e){
                LogUtils.log(e);
            }
        }
    }

    /**
     * only internal call this.
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    static boolean loadNativeLibrary(Context context){

        // The steps run in order: presence check, MD5 check, then System.load by absolute path. A
        // hash mismatch wipes all three files, and a load error such as UnsatisfiedLinkError is
        // caught and reported as false.
        if (!hasSoFile(context)){
            LogUtils.d("MegrezNativeLibManager loadNativeLibrary so file not exist");
            return false;
        }

        if (!verifyMd5(context)){
            deleteAllFiles(context);
            LogUtils.d("MegrezNativeLibManager md5 verify failed,delete all file");
            return false;
        }

        LogUtils.d("MegrezNativeLibManager md5 check ok");

        File soFile = getSoFile(context);
        if (soFile == null){
            return false;
        }

        try {
            System.load(soFile.getAbsolutePath());
            LogUtils.d("MegrezNativeLibManager load native lib success");
            return true;
        } catch (Throwable e) {
            LogUtils.log(NativeLibManager.class,e);
            return false;
        }
    }

    private static void markNeedDelete(Context context){
        com.meituan.mars.android.libmain.updater.ConfigCenter.getConfigPreferences(context).edit().putBoolean("is_need_delete_so_file",true).apply();
    }

    public static void onNewZipDownloaded(final Context context, File zip){
        LogUtils.d("MegrezNativeLibManager onNewZipDownloaded");
        if (!isValidZip(zip)){
            LogUtils.d("MegrezNativeLibManager jar not contain so and MD5");
            // The current library is not removed here; only the flag is set, and deleteSoIfFlagged
            // acts on it later.
            markNeedDelete(context);
            return;
        }
        LogUtils.d("MegrezNativeLibManager the jar contains megrez so");

        if (!unzipFiles(context,zip)){
            LogUtils.d("MegrezNativeLibManager the megrez so unzip failed");
            // A partly written new library is removed, so that renameNewSo cannot later install
            // it.
            File newSoFile = getNewSoFile(context);
            if (newSoFile == null){
                return;
            }
            deleteFile(newSoFile);
            return;
        }

        LogUtils.d("MegrezNativeLibManager the megrez so unzip success");
        // A good download cancels any delete request left by an earlier bad zip.
        clearDeleteFlag(context);

        // Init runs again on the handler taken from ConfigHolder7, not on the caller's thread.
        ConfigHolder7.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                MegrezInitializer.init(context);
            }
        }); //通过Handler再次init
    }

    private static void clearDeleteFlag(Context context){
        com.meituan.mars.android.libmain.updater.ConfigCenter.getConfigPreferences(context).edit().putBoolean("is_need_delete_so_file",false).apply();
    }

    private static boolean unzipFiles(Context context, File inputZip) {
        ZipInputStream inZip = null;
        FileOutputStream fOut = null;
        try {
            inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(inputZip)));
            ZipEntry zipEntry = null;
            File newFile;
            byte[] buf = new byte[4096];
            int len;
            while ((zipEntry = inZip.getNextEntry()) != null) {

                String zipEntryName = zipEntry.getName();
                // Entries whose name contains ../ are skipped. Any other name only picks the
                // target file by its suffix, because output always goes to fixed file names.
                if(zipEntryName.contains("../") ) {
                    continue;
                }
                if(zipEntryName.endsWith(".so")) {
                    LogUtils.d("MegrezNativeLibManager find so file in zip.now unzipping file to:collectNativeNew.so");
                    // Every .so entry goes to the same collectNativeNew.so, so if the zip has
                    // several, the last one wins; the .txt branch below works the same way.
                    newFile = getNewSoFile(context);
                    if(newFile == null) {
                        return false;
                    }

                    fOut = new FileOutputStream(newFile);
                    // read returns -1 at the end of the current entry, not of the whole zip, and
                    // copies up to 4096 bytes at a time.
                    while ((len = inZip.read(buf)) != -1) {
                        fOut.write(buf, 0, len);
                    }
                    fOut.close();
                    // Setting the stream to null keeps the finally block from closing it a second
                    // time.
                    fOut = null;
                }


                if(zipEntryName.endsWith(".txt")) {
                    LogUtils.d("MegrezNativeLibManager find so verify in zip.now unzipping file to:nativeVerify.txt");
                    newFile = getVerifyFile(context);
                    if(newFile == null) {
                        return false;
                    }
                    fOut = new FileOutputStream(newFile);
                    while ((len = inZip.read(buf)) != -1) {
                        fOut.write(buf, 0, len);
                    }
                    fOut.close();
                    fOut = null;
                }
                inZip.closeEntry();
            }
            inZip.close();
            return true;
        } catch (IOException e) {
            LogUtils.log(e);
            return false;
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                LogUtils.log(e);
            }
            try {
                if (inZip != null) {
                    inZip.close();
                }
            } catch (IOException e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * Replaces collectNative.so with collectNativeNew.so by deleting the old file first and then
     * renaming. When no new file exists, the current library stays as it is.
     */
    static void renameNewSo(Context context){
        File soFile = getSoFile(context);
        if (soFile == null){
            return;
        }

        File newSoFile = getNewSoFile(context);
        if (newSoFile == null){
            return;
        }

        if (newSoFile.exists()){
            deleteFile(soFile);
            newSoFile.renameTo(soFile);
            LogUtils.d("MegrezNativeLibManager rename and update so file success");
        } else {
            LogUtils.d("MegrezNativeLibManager new so file not exist");
        }
    }

    /**
     * The folder uses three fixed names: the loaded library, the newly unpacked library and the
     * hash text.
     */
    private static File getSoFile(Context context){
        return getFile(context,"collectNative",".so");
    }

    private static File getNewSoFile(Context context){
        return getFile(context,"collectNativeNew",".so");
    }

    private static File getVerifyFile(Context context){
        return getFile(context,"nativeVerify",".txt");
    }
}
