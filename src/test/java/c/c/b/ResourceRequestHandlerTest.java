/*
 * Robolectric tests of the resource loader and its helpers, run against the app's own Resources.
 * They check which requests the handler accepts, and that a drawable URI decodes both at full size
 * and at a smaller requested size. They also check the sample size rule on fixed numbers, and that
 * URIs naming no resource fail with FileNotFoundException.
 */
package c.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renvora.pakistaniurdurecipes.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ResourceRequestHandlerTest {

    /**
     * A single handler on the Robolectric application, so resource lookups resolve against the
     * app's own package.
     */
    private final ResourceRequestHandler handler = new ResourceRequestHandler(RuntimeEnvironment.getApplication());

    /**
     * Builds a request from a URI alone, so resourceId is 0 and the URI path decides everything.
     */
    private static Request request(String uri) {
        return new Request.Builder(Uri.parse(uri)).build();
    }

    @Test
    public void acceptsOnlyAResourceIdOrAnAndroidResourceUri() {
        assertTrue(handler.canHandleRequest(new Request.Builder(R.drawable.ic_favorite_red_24dp).build()));
        assertTrue(handler.canHandleRequest(request("android.resource://com.renvora.pakistaniurdurecipes/drawable/ic_favorite_red_24dp")));
        assertFalse(handler.canHandleRequest(request("https://cdn.example/a.jpg")));
    }

    @Test
    public void decodesTheAppsOwnDrawableAndSamplesItDownToATargetSize() throws Exception {
        Uri uri = Uri.parse("android.resource://com.renvora.pakistaniurdurecipes/drawable/ic_favorite_red_24dp");
        RequestHandler.Result result = handler.load(new Request.Builder(uri).build(), 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        // With no size or config, the options are null and the drawable decodes at its natural
        // width, asserted as 48.
        assertEquals(48, result.getBitmap().getWidth());

        // resize makes hasSize true and config is set, so both branches of createBitmapOptions
        // run; a sample size of 2 halves the width to 24.
        Request sized = new Request.Builder(uri).resize(24, 24).config(Bitmap.Config.RGB_565).build();
        assertEquals(24, handler.load(sized, 0).getBitmap().getWidth());
    }

    @Test
    public void theSampleSizeFollowsTheRatios() {
        Request request = request("https://cdn.example/a.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // One options object is reused; each call overwrites inSampleSize, so every assertion sees
        // only its own call. Without centerInside the smaller ratio wins, floor(3000 / 1000) = 3.
        RequestHandler.calculateInSampleSize(1000, 1000, 4000, 3000, options, request);
        assertEquals(3, options.inSampleSize);
        // centerInside switches to the larger ratio, floor(4000 / 1000) = 4.
        request = request.buildUpon().resize(1000, 1000).centerInside().build();
        RequestHandler.calculateInSampleSize(1000, 1000, 4000, 3000, options, request);
        assertEquals(4, options.inSampleSize);
        // A target height of 0 leaves only the width ratio, 4000 / 1000 = 4.
        RequestHandler.calculateInSampleSize(1000, 0, 4000, 3000, options, request);
        assertEquals(4, options.inSampleSize);
        // A target larger than the image on both sides keeps 1.
        RequestHandler.calculateInSampleSize(5000, 5000, 4000, 3000, options, request);
        assertEquals(1, options.inSampleSize);
    }

    @Test
    public void aUriThatNamesNoResourceIsNotFound() throws Exception {
        // A single numeric path segment is parsed straight into the id.
        assertEquals(R.drawable.ic_favorite_red_24dp, Utils.getResourceId(RuntimeEnvironment.getApplication().getResources(),
                request("android.resource://com.renvora.pakistaniurdurecipes/" + R.drawable.ic_favorite_red_24dp)));
        // A missing drawable name, a single non-numeric segment and an uninstalled package each
        // end in FileNotFoundException. They fail through getIdentifier, parseInt and
        // PackageManager respectively.
        for (String uri : new String[]{"android.resource://com.renvora.pakistaniurdurecipes/drawable/none",
                "android.resource://com.renvora.pakistaniurdurecipes/name", "android.resource://no.such.app/drawable/x"}) {
            try {
                handler.load(request(uri), 0);
                fail(uri);
            } catch (FileNotFoundException expected) {
            }
        }
    }
}
