/*
 * File helpers for picked and captured images. copyUriToFile streams content from a URI into a
 * local file. createCameraImageFile prunes stale files from the images directory before naming a
 * new timestamped capture file. makeDirectory and deleteOldFiles can also be called on their own.
 */
package app.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.obletix.backremove.ui.MainActivity;

import app.ui.crop.StorageDirs;
import app.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileHelper {

    public static void copyUriToFile(Uri inputUri, File outputFile, BaseActivity activity) throws Exception {
        ContentResolver contentResolver = activity.getContentResolver();
        // Try-with-resources closes both streams even when reading or writing throws, and the
        // exception then propagates to the caller.
        try (InputStream inputStream = contentResolver.openInputStream(inputUri);
             OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read reports the end of the stream.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        }
    }

    public static File createCameraImageFile(MainActivity activity) throws IOException {

        File pictureDirRoot = StorageDirs.getDpmImagesDir(activity);
        // Pruning runs on every call, so files past the cutoff are removed each time a capture
        // name is made.
        deleteOldFiles(pictureDirRoot);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Camera_" + timeStamp + ".jpg";
        // Only a path is returned; the file is not created here, and two calls within the same
        // second produce the same name.
        File imageFile = new File(pictureDirRoot, imageFileName);

        return imageFile;
    }

    public static File makeDirectory(String dir_path) {
        File dir = new File(dir_path);
        // The result of mkdirs is ignored, so the File is returned whether or not the directory
        // now exists.
        dir.mkdirs();
        return dir;
    }

    public static void deleteOldFiles(File pictureDirRoot) {
        // cutOff is 3 * 86,400,000 = 259,200,000 ms, which fits in an int before it is widened to
        // long.
        long currentTime = System.currentTimeMillis();
        // files older than three days are removed
        long cutOff = 3 * (24 * 60 * 60 * 1000);

        // Nothing happens when the path is not a directory.
        if (pictureDirRoot.isDirectory()) {
            String[] children = pictureDirRoot.list();
            for (int i = 0; i < children.length; i++) {
                try {
                    File f = new File(pictureDirRoot, children[i]);
                    long lastModTime = f.lastModified();
                    long timeDiff = currentTime - lastModTime;
                    // The comparison is strict, so a file exactly 259,200,000 ms old stays; a
                    // failed delete is ignored.
                    if (timeDiff > cutOff) {
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
