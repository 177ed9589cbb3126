package c.c.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;

class z extends y {
    private final Context a;

    z(Context context) {
        this.a = context;
    }

    /**
     * Accepts a request with a nonzero e or a URI using the android.resource scheme.
     */
    @Override
    public boolean a(w request) {
        if (request.e != 0) {
            return true;
        }
        return "android.resource".equals(request.d.getScheme());
    }

    @Override
    public y.a_2 a(w request, int flags) throws FileNotFoundException {
        Resources resources = g0.a(this.a, request);
        return new y.a_2(a(resources, g0.a(resources, request), request), Picasso.LoadedFrom.DISK);
    }

    private static Bitmap a(Resources resources, int resId, w request) {
        BitmapFactory.Options options = y.b(request);
        // A bounds-only pass returns no bitmap. It only fills in outWidth and outHeight, which the
        // sample size is then computed from before the second decode.
        if (y.a(options)) {
            BitmapFactory.decodeResource(resources, resId, options);
            y.a(request.h, request.i, options, request);
        }
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
