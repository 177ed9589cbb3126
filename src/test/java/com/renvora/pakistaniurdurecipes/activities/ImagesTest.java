/*
 * Robolectric tests for the image screens: the full-screen pager, the slider adapter that opens
 * it, and pinch zoom on TouchImageView. Every test builds the full-screen activity through
 * fullScreen, so the extras are read the same way the slider's own intent supplies them.
 * twoFingers and scale drive the zoom with raw touch events and read the result from the image
 * matrix.
 */
package com.renvora.pakistaniurdurecipes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.adapters.ImageSliderAdapter;
import app.model.RecipeSummary;

import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.util.RecipeImageUrls;
import com.renvora.pakistaniurdurecipes.util.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    /**
     * The extra keys "imagesList" and "position" must match what FullScreenViewActivity reads.
     * Idling the main looper runs the work queued during setup before the caller looks at views.
     */
    private static FullScreenViewActivity fullScreen(ArrayList<String> urls, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("imagesList", urls).putExtra("position", position);
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theFullScreenViewerHasAPageAUrlAndShowsTheGivenOne() {
        ViewPager pager = fullScreen(new ArrayList<>(Arrays.asList("https://a/1.jpg", "https://a/2.jpg", "https://a/3.jpg")), 2)
                .findViewById(R.id.pager);

        assertEquals(3, pager.getAdapter().getCount());
        // The position is zero-based, so 2 selects the third URL.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theSliderOpensEveryImageFullScreenAndCloseFinishesItsScreen() {
        About host = Robolectric.buildActivity(About.class).setup().get();
        // The expected list below is baseUrl + category + "/" + subcategory + "/" + image for each
        // summary, in the summaries' order.
        ImageSliderAdapter adapter = new ImageSliderAdapter(host, Arrays.asList(
                new RecipeSummary("1", "1", "a.jpg", "", ""), new RecipeSummary("2", "2", "b.jpg", "", "")), "rice", "biryani");
        ViewPager pager = new ViewPager(host);
        assertEquals(2, adapter.getCount());

        // The click is on page 1, yet the intent still carries every image, so the viewer can page
        // back to the first one.
        View page = (View) adapter.instantiateItem(pager, 1);
        page.findViewById(R.id.imgDisplay).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(RecipeImageUrls.baseUrl + "rice/biryani/a.jpg", RecipeImageUrls.baseUrl + "rice/biryani/b.jpg"),
                intent.getSerializableExtra("imagesList"));
        // Feeding the sent list back into fullScreen checks that the viewer accepts exactly what
        // the slider sends.
        assertEquals(2, fullScreen((ArrayList<String>) intent.getSerializableExtra("imagesList"), 0).<ViewPager>findViewById(R.id.pager)
                .getAdapter().getCount());

        page.findViewById(R.id.btnClose).performClick();
        // Close ends the host activity, not just the page.
        assertTrue(host.isFinishing());
    }

    /**
     * Builds one two-finger event centred on x = 4000, with the fingers span apart: a span of 600
     * puts them at 3700 and 4300. A pinch is a series of these events with a changing span.
     */
    private static MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 4000 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 4000;
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, 10, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Only the x scale is read; the assertions treat the zoom as uniform.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aPinchScalesTheImageWithinItsBounds() {
        TouchImageView view = fullScreen(new ArrayList<>(Arrays.asList("https://a/1.jpg")), 0).findViewById(R.id.imgDisplay);
        // The view needs a drawable before the image matrix can scale anything.
        view.setImageResource(R.drawable.ic_favorite_red_24dp);

        // The single-finger down at 3700 sits where the first pointer of twoFingers(…, 600) lands.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3700, 4000, 0));
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600));
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 800));
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 1200));
        // The asserted 1.5 is 1200 / 800, so the scale counts from the first move's span, not from
        // the 600 at pointer down.
        assertEquals(1.5f, scale(view), 0.001f);

        // Spreading from 1200 to 7200 would multiply 1.5 by 6, giving 9; the asserted 4 is the
        // ceiling. Pinching down to 300 then settles on the floor of 1.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 7200));
        assertEquals(4f, scale(view), 0.001f);
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300));
        assertEquals(1f, scale(view), 0.001f);
    }
}
