/*
 * Loads images from app resources for Picasso. It accepts a request that carries a resource id or
 * an android.resource URI. It then resolves, through Utils, which package's Resources and which id
 * are meant, and decodes the bitmap, sampling it down when the request has a target size. Every
 * result is reported as loaded from DISK.
 */
package c.c.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.FileNotFoundException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Accepts a request with a nonzero resource id or a URI using the android.resource scheme.
     */
    @Override
    public boolean canHandleRequest(Request request) {
        // A nonzero id is checked first, so such a request is accepted without its URI being
        // looked at.
        if (request.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(request.uri.getScheme());
    }

    @Override
    public Result load(Request request, int flags) throws FileNotFoundException {
        Resources resources = Utils.getResources(this.context, request);
        // getResources runs first because a name-form URI is looked up in the Resources of the
        // package it names. Both helpers throw FileNotFoundException for a URI they cannot
        // resolve, and load passes it on.
        return new Result(decodeResource(resources, Utils.getResourceId(resources, request), request), Picasso.LoadedFrom.DISK);
    }

    private static Bitmap decodeResource(Resources resources, int resId, Request request) {
        BitmapFactory.Options options = createBitmapOptions(request);
        // A bounds-only pass returns no bitmap. It only fills in outWidth and outHeight, which the
        // sample size is then computed from before the second decode.
        if (requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(resources, resId, options);
            calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        // Reuses the same options object, now with inJustDecodeBounds cleared and inSampleSize
        // set. When no size or config was asked for, the options are null and the platform
        // defaults apply.
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
