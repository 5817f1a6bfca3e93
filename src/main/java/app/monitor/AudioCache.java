/*
 * Deletes a file or directory tree and builds the path of the audio folder inside the app's files
 * directory; DEFAULT_NEXT_CLICK_COUNT is a shared static set to 10 at class load.
 */
package app.monitor;

import android.content.Context;

import java.io.File;

public class AudioCache {

  public static int DEFAULT_NEXT_CLICK_COUNT;

  static {
    DEFAULT_NEXT_CLICK_COUNT = 10;
  }

  public AudioCache() {
  }

  /**
   * Children are deleted before their parent because a directory must be empty to be removed; an
   * exception is printed and skips the rest of that call.
   */
  public void deleteRecursively(File file) {
    try {
      if (file.isDirectory()) {
        File[] files = file.listFiles();
        int index = 0;

        for(int count = files.length; index < count; ++index) {
          deleteRecursively(files[index]);
        }
      }

      file.delete();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public String getAudioDirectory(Context context) {
    return context.getFilesDir().getPath() + "/learnapp/audio/onesided/";
  }
}
