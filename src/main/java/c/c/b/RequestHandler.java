/*
 * Base for the loaders that turn a Picasso Request into either a bitmap or a stream, plus the
 * decode helpers they share. A subclass answers canHandleRequest and load. The retry hooks here
 * return 0 or false, so by default a failed load is not repeated. The decode helpers work as a
 * pair: createBitmapOptions asks for a bounds-only pass when the request has a target size, and
 * the caller decodes once to fill outWidth and outHeight. calculateInSampleSize then turns those
 * into inSampleSize and clears inJustDecodeBounds, so the same options serve the real decode.
 */
package c.c.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {
    int getRetryCount() {
        return 0;
    }

    public abstract boolean canHandleRequest(Request request);

    public abstract Result load(Request request, int flags) throws IOException;

    boolean supportsReplay() {
        return false;
    }

    boolean shouldRetry(boolean flag, NetworkInfo networkInfo) {
        return false;
    }

    /**
     * Returns null when neither a bounds-only pass nor a bitmap config is requested, so the decode
     * uses platform defaults.
     */
    static BitmapFactory.Options createBitmapOptions(Request request) {
        // hasSize alone turns on the bounds pass, so a request carrying only a config gets options
        // with inJustDecodeBounds false and decodes in a single step.
        boolean justBounds = request.hasSize();
        boolean hasConfig = request.config != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            if (hasConfig) {
                options.inPreferredConfig = request.config;
            }
        }
        return options;
    }

    /**
     * Null-safe: a null options object means no bounds-only pass is wanted.
     */
    static boolean requiresInSampleSize(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /**
     * Reads the dimensions that the bounds-only decode wrote into options, so it has to be called
     * after that decode and before the real one.
     */
    static void calculateInSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options options, Request request) {
        calculateInSampleSize(targetWidth, targetHeight, options.outWidth, options.outHeight, options, request);
    }

    /**
     * Picks a power-free integer sample size from floored ratios. For a 4000x3000 image and a
     * 1000x1000 target, the ratios are 3 and 4; request.centerInside selects the larger, 4,
     * and otherwise the smaller, 3. A zero target dimension leaves the other dimension alone to
     * decide. An image that already fits keeps 1.
     */
    static void calculateInSampleSize(int targetWidth, int targetHeight, int width, int height, BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        // The test is "either side too big". A 4000x3000 image against a 1000x5000 target still
        // samples: the height ratio floors to 0 and the width ratio is 4, so centerInside picks 4
        // and the other mode picks 0.
        if (height > targetHeight || width > targetWidth) {
            // With targetHeight 0, a 4000x3000 image against width 1000 gives floor(4000 / 1000) =
            // 4, whatever its height.
            if (targetHeight == 0) {
                sampleSize = (int) Math.floor((float) width / targetWidth);
            } else if (targetWidth == 0) {
                sampleSize = (int) Math.floor((float) height / targetHeight);
            } else {
                int heightRatio = (int) Math.floor((float) height / targetHeight);
                int widthRatio = (int) Math.floor((float) width / targetWidth);
                // A ratio can floor to 0, which BitmapFactory treats as 1.
                sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Cleared so the same options object can be reused for the real decode after the bounds
        // pass.
        options.inJustDecodeBounds = false;
    }

    /**
     * Result of a load: exactly one of a bitmap or a stream, plus where it came from and an
     * orientation.
     */
    public static final class Result {
        /**
         * All four fields are final and set once in the constructor, so a Result does not change
         * after a handler returns it.
         */
        private final Bitmap bitmap;
        private final int exifOrientation;
        private final Picasso.LoadedFrom loadedFrom;
        private final InputStream stream;

        /**
         * The public constructors always pass orientation 0.
         */
        public Result(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            this(Utils.checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
        }

        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(stream, "stream == null"), loadedFrom, 0);
        }

        /**
         * Null when the result holds a stream; likewise getStream returns null when the result
         * holds a bitmap.
         */
        public Bitmap getBitmap() {
            return this.bitmap;
        }

        int getExifOrientation() {
            return this.exifOrientation;
        }

        public Picasso.LoadedFrom getLoadedFrom() {
            return this.loadedFrom;
        }

        public InputStream getStream() {
            return this.stream;
        }

        /**
         * Package-private, so only code in this package can set an orientation other than 0.
         */
        Result(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int orientation) {
            // exactly one of bitmap and stream must be given
            if ((stream != null) == (bitmap != null)) {
                // Thrown when both are given and when neither is. The public constructors cannot
                // reach it, because each checks its own argument for null and passes null for the
                // other.
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.stream = stream;
            Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.loadedFrom = loadedFrom;
            this.exifOrientation = orientation;
        }
    }
}
