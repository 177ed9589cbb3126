/*
 * Static helpers for the request handlers: a null check with a message, and the two steps that
 * turn a request into a Resources object and a resource id. Both steps take a nonzero resourceId,
 * or a missing URI, to mean the calling app's own resources. Otherwise they read the package from
 * the URI's authority. Every failure to resolve is reported as FileNotFoundException, which
 * callers such as load pass on.
 */
package c.c.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.squareup.picasso.Request;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Helpers for the request handlers.
 */
final class Utils {

    private Utils() {
    }

    /**
     * Returns value, or throws NullPointerException with the message when it is null.
     */
    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * The context's own Resources for a resource id or a URI of its own package, else those of the
     * package that the android.resource URI names.
     */
    static Resources getResources(Context context, Request request) throws FileNotFoundException {
        // A request with an id uses the app's own Resources even when it also carries a URI.
        if (request.resourceId != 0 || request.uri == null) {
            return context.getResources();
        }
        String pkg = packageOf(request.uri);
        // The app's own package is served without asking PackageManager. Any other package must be
        // installed, or NameNotFoundException is turned into FileNotFoundException.
        if (pkg.equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("No resources for package: " + request.uri);
        }
    }

    /**
     * The request's resource id, else the one its URI names: android.resource://pkg/id or
     * android.resource://pkg/type/name.
     */
    static int getResourceId(Resources resources, Request request) throws FileNotFoundException {
        // With resourceId 0 and no URI, the 0 is returned as it stands rather than raising an
        // error.
        if (request.resourceId != 0 || request.uri == null) {
            return request.resourceId;
        }
        String pkg = packageOf(request.uri);
        List<String> segments = request.uri.getPathSegments();
        // A single segment such as /123 is parsed as the id 123. A non-numeric single segment such
        // as /name fails.
        if (segments.size() == 1) {
            try {
                return Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                throw new FileNotFoundException("Not a resource id: " + request.uri);
            }
        }
        if (segments.size() == 2) {
            // getIdentifier takes name, type and package, so the second segment is the name and
            // the first is the type. It returns 0 for an unknown name, as with drawable/none.
            int id = resources.getIdentifier(segments.get(1), segments.get(0), pkg);
            if (id == 0) {
                throw new FileNotFoundException("No resource for: " + request.uri);
            }
            return id;
        }
        // A path with no segments or more than two names nothing.
        throw new FileNotFoundException("No resource named by: " + request.uri);
    }

    private static String packageOf(Uri uri) throws FileNotFoundException {
        String pkg = uri.getAuthority();
        if (pkg == null) {
            throw new FileNotFoundException("No package in: " + uri);
        }
        return pkg;
    }
}
