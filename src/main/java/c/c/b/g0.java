package c.c.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Helpers for the request handlers y and z.
 */
final class g0 {

    private g0() {
    }

    /**
     * Returns value, or throws NullPointerException with the message when it is null.
     */
    static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * The context's own Resources for a resource id or a URI of its own package, else those of the
     * package that the android.resource URI names.
     */
    static Resources a(Context context, w request) throws FileNotFoundException {
        if (request.e != 0 || request.d == null) {
            return context.getResources();
        }
        String pkg = packageOf(request.d);
        if (pkg.equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("No resources for package: " + request.d);
        }
    }

    /**
     * The request's resource id, else the one its URI names: android.resource://pkg/id or
     * android.resource://pkg/type/name.
     */
    static int a(Resources resources, w request) throws FileNotFoundException {
        if (request.e != 0 || request.d == null) {
            return request.e;
        }
        String pkg = packageOf(request.d);
        List<String> segments = request.d.getPathSegments();
        if (segments.size() == 1) {
            try {
                return Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                throw new FileNotFoundException("Not a resource id: " + request.d);
            }
        }
        if (segments.size() == 2) {
            int id = resources.getIdentifier(segments.get(1), segments.get(0), pkg);
            if (id == 0) {
                throw new FileNotFoundException("No resource for: " + request.d);
            }
            return id;
        }
        throw new FileNotFoundException("No resource named by: " + request.d);
    }

    private static String packageOf(Uri uri) throws FileNotFoundException {
        String pkg = uri.getAuthority();
        if (pkg == null) {
            throw new FileNotFoundException("No package in: " + uri);
        }
        return pkg;
    }
}
