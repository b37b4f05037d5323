/*
 * Wraps an ExifInterface that is built once from the stream. The constructor reads the stream and
 * can fail with IOException, and getOrientation then reads only the parsed tag.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation tag of a JPEG stream.
 */
public final class ExifReader {
    public final ExifInterface exif;

    public ExifReader(InputStream inputStream) throws IOException {
        exif = new ExifInterface(inputStream);
    }

    /** The EXIF orientation value (1 normal, 3, 6, 8 turned); 1 when the tag is missing. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
