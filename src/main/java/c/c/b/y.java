package c.c.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public abstract class y {
    int a() {
        return 0;
    }

    public abstract boolean a(w request);

    public abstract a_2 a(w request, int flags) throws IOException;

    boolean b() {
        return false;
    }

    boolean a(boolean flag, NetworkInfo networkInfo) {
        return false;
    }

    /**
     * Returns null when neither a bounds-only pass nor a bitmap config is requested, so the decode
     * uses platform defaults.
     */
    static BitmapFactory.Options b(w request) {
        boolean justBounds = request.c();
        boolean hasConfig = request.q != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            if (hasConfig) {
                options.inPreferredConfig = request.q;
            }
        }
        return options;
    }

    /**
     * Null-safe: a null options object means no bounds-only pass is wanted.
     */
    static boolean a(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    static void a(int targetWidth, int targetHeight, BitmapFactory.Options options, w request) {
        a(targetWidth, targetHeight, options.outWidth, options.outHeight, options, request);
    }

    /**
     * Picks a power-free integer sample size from floored ratios. For a 4000x3000 image and a
     * 1000x1000 target, the ratios are 3 and 4; request.k selects the larger, 4, and otherwise the
     * smaller, 3. A zero target dimension leaves the other dimension alone to decide. An image
     * that already fits keeps 1.
     */
    static void a(int targetWidth, int targetHeight, int width, int height, BitmapFactory.Options options, w request) {
        int sampleSize = 1;
        if (height > targetHeight || width > targetWidth) {
            if (targetHeight == 0) {
                sampleSize = (int) Math.floor((double) (((float) width) / ((float) targetWidth)));
            } else if (targetWidth == 0) {
                sampleSize = (int) Math.floor((double) (((float) height) / ((float) targetHeight)));
            } else {
                int heightRatio = (int) Math.floor((double) (((float) height) / ((float) targetHeight)));
                int widthRatio = (int) Math.floor((double) (((float) width) / ((float) targetWidth)));
                // A ratio can floor to 0, which BitmapFactory treats as 1.
                sampleSize = request.k ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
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
    public static final class a_2 {
        private final Bitmap b;
        private final int d;
        private final Picasso.LoadedFrom a;
        private final InputStream c_4;

        /**
         * The public constructors always pass orientation 0.
         */
        public a_2(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            this((Bitmap) g0.a(bitmap, "bitmap == null"), null, loadedFrom, 0);
        }

        public a_2(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, (InputStream) g0.a(stream, "stream == null"), loadedFrom, 0);
        }

        public Bitmap a() {
            return this.b;
        }

        int b() {
            return this.d;
        }

        public Picasso.LoadedFrom c() {
            return this.a;
        }

        public InputStream d() {
            return this.c_4;
        }

        a_2(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int orientation) {
            // exactly one of bitmap and stream must be given
            if ((stream != null) == (bitmap != null)) {
                throw new AssertionError();
            }
            this.b = bitmap;
            this.c_4 = stream;
            g0.a(loadedFrom, "loadedFrom == null");
            this.a = loadedFrom;
            this.d = orientation;
        }
    }
}
