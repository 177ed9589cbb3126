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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ZTest {

    private final z handler = new z(RuntimeEnvironment.getApplication());

    private static w request(String uri) {
        w request = new w();
        request.d = Uri.parse(uri);
        return request;
    }

    @Test
    public void acceptsOnlyAResourceIdOrAnAndroidResourceUri() {
        w byId = new w();
        byId.e = R.drawable.ic_favorite_red_24dp;
        assertTrue(handler.a(byId));
        assertTrue(handler.a(request("android.resource://com.renvora.pakistaniurdurecipes/drawable/ic_favorite_red_24dp")));
        assertFalse(handler.a(request("https://cdn.example/a.jpg")));
    }

    @Test
    public void decodesTheAppsOwnDrawableAndSamplesItDownToATargetSize() throws Exception {
        w request = request("android.resource://com.renvora.pakistaniurdurecipes/drawable/ic_favorite_red_24dp");
        y.a_2 result = handler.a(request, 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.c());
        assertEquals(48, result.a().getWidth());

        request.h = 24;
        request.i = 24;
        request.q = Bitmap.Config.RGB_565;
        assertEquals(24, handler.a(request, 0).a().getWidth());
    }

    @Test
    public void theSampleSizeFollowsTheRatios() {
        w request = new w();
        BitmapFactory.Options options = new BitmapFactory.Options();
        y.a(1000, 1000, 4000, 3000, options, request);
        assertEquals(3, options.inSampleSize);
        request.k = true;
        y.a(1000, 1000, 4000, 3000, options, request);
        assertEquals(4, options.inSampleSize);
        y.a(1000, 0, 4000, 3000, options, request);
        assertEquals(4, options.inSampleSize);
        y.a(5000, 5000, 4000, 3000, options, request);
        assertEquals(1, options.inSampleSize);
    }

    @Test
    public void aUriThatNamesNoResourceIsNotFound() throws Exception {
        assertEquals(R.drawable.ic_favorite_red_24dp, g0.a(RuntimeEnvironment.getApplication().getResources(),
                request("android.resource://com.renvora.pakistaniurdurecipes/" + R.drawable.ic_favorite_red_24dp)));
        for (String uri : new String[]{"android.resource://com.renvora.pakistaniurdurecipes/drawable/none",
                "android.resource://com.renvora.pakistaniurdurecipes/name", "android.resource://no.such.app/drawable/x"}) {
            try {
                handler.a(request(uri), 0);
                fail(uri);
            } catch (FileNotFoundException expected) {
            }
        }
    }
}
