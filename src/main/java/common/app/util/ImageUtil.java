/*
 * Decodes a base64 image, writes it as a new PNG-named file in the public Pictures directory, and
 * asks the media scanner to index it. Returns false on bad base64 or a write error.
 */
package common.app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 把网页传来的 base64 图片（可带 data: 前缀）存到相册目录
     *
     * @return 是否保存成功
     */
    public static boolean saveBase64Image(Context context, String base64) {
        try {
            // Everything after the first comma is decoded. With no comma, indexOf gives -1 and the
            // whole string is decoded. Invalid base64 throws IllegalArgumentException.
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The file name comes from the current time in milliseconds.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }
}
