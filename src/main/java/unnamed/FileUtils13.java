/*
 * Reads text from a File, a path, an InputStream or an Android asset, line by line, using the
 * platform default charset.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils13 {

  /**
   * 从文件中读取字符串
   */
  public static String readFile(File file) throws IOException {
    // Every line gets "\n" appended, so "a\r\nb" reads as "a\nb\n", any last line ends in "\n",
    // and an empty file gives "". The three streams are closed in the finally block even when
    // reading fails.
    StringBuilder sb = new StringBuilder();
    InputStream is = new FileInputStream(file);
    InputStreamReader isr = new InputStreamReader(is);
    BufferedReader bufferedReader = new BufferedReader(isr);
    String linestr;
    try {
      while ((linestr = bufferedReader.readLine()) != null) {
        sb.append(linestr);
        sb.append("\n");
      }
    } finally {
      bufferedReader.close();
      isr.close();
      is.close();
    }
    return sb.toString();
  }

  /**
   * 通过文件路径读取字符串
   */
  public static String readFileByPath(String filepath) throws IOException {
    return readFile(new File(filepath));
  }

  /**
   * 从stream中读取字符串
   */
  public static String readStreamToString(InputStream inputstream) {
    InputStreamReader inputStreamReader = null;
    try {
      inputStreamReader = new InputStreamReader(inputstream);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // An IOException while reading is printed and swallowed, so the caller gets whatever was read
    // up to that point.
    BufferedReader reader = new BufferedReader(inputStreamReader);
    StringBuffer sb = new StringBuffer("");
    String line;
    try {
      while ((line = reader.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return sb.toString();
  }

  /**
   * 读取assets资源文件
   *
   * @param context 上下文
   * @param file    assets文件夹下文件的相对路径
   * @return 文件内容
   */
  public static String readAssetToString(Context context, String file) {
    // Any failure, including a missing asset, is printed and gives null, while a readable empty
    // asset gives "".
    try {
      InputStream is = context.getAssets().open(file);
      try {
        return readStreamToString(is);
      } finally {
        is.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
