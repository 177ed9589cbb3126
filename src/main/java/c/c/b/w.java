package c.c.b;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * An image request, as y and z read it.
 */
final class w {
    /**
     * The image's URI; z takes android.resource ones.
     */
    Uri d;
    /**
     * The drawable's resource id, 0 when the URI names the image.
     */
    int e;
    /**
     * Target width and height, 0 when not set.
     */
    int h;
    int i;
    /**
     * Centre-inside: the larger ratio decides the sample size.
     */
    boolean k;
    /**
     * The decode's bitmap config, null for the platform default.
     */
    Bitmap.Config q;

    /**
     * True when a target size is set.
     */
    boolean c() {
        return h != 0 || i != 0;
    }
}
