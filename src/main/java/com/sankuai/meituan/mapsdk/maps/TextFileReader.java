/*
 * Turns text from an Android asset, a file path, a File or an open stream into a single String.
 * The asset and file methods open their own streams and close them. Line reading goes through
 * readStream or the same loop, which drops each line terminator and appends "\n".
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileReader {

    public TextFileReader() {
    }

    /**
     * Returns null if opening or reading the asset throws. The stream is closed in the finally
     * block whether or not reading succeeded.
     */
    public static String readAsset(Context context, String path) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(path);
            String content = readStream(stream);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(String fileName) throws IOException {
        return readFile(new File(fileName));
    }

    /**
     * Unlike readAsset, errors propagate to the caller. Text is decoded with the platform default
     * charset. A file holding "a\r\nb" comes back as "a\nb\n".
     */
    public static String readFile(File file) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        } finally {
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Does not close the passed stream; the caller owns it, as readAsset shows. An IOException
     * partway through is printed, and the lines read so far are returned.
     */
    public static String readStream(InputStream stream) {
        InputStreamReader inputreader = null;
        try {
            inputreader = new InputStreamReader(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line = "";
        StringBuffer sb = new StringBuffer("");
        try {
            while ((line = buffreader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
