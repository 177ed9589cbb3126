/*
 * Shows recipe images in a ViewPager, one page per RecipeSummary, built from a base URL, a folder
 * and a subfolder fixed at construction. Each page loads its image with Picasso and has two
 * actions. Tapping the image builds the URL list for every item and opens FullScreenViewActivity
 * with it. The close button finishes the hosting activity. Pages are inflated with a
 * RelativeLayout root, which isViewFromObject and destroyItem rely on through their casts.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.activities.FullScreenViewActivity;
import com.renvora.pakistaniurdurecipes.util.RecipeImageUrls;
import com.squareup.picasso.Picasso;

import app.model.RecipeSummary;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    /**
     * Read live on every bind and click, so list changes show only after the pager is notified.
     */
    private List<RecipeSummary> images;

    /**
     * folder and subFolder are the two path segments placed between the base URL and each image
     * name.
     */
    private String folder;
    private String subFolder;
    private LayoutInflater inflater;

    // constructor
    public ImageSliderAdapter(AppCompatActivity activity,
                              List<RecipeSummary> imagePaths, String brandFolder, String cateFolder) {
        this.activity = activity;
        this.images = imagePaths;
        folder = brandFolder;
        subFolder = cateFolder;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_slider_image, container,
                false);

        ImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        Button btnClose = viewLayout.findViewById(R.id.btnClose);

        RecipeSummary image = images.get(position);
        // For folder "a", subFolder "b" and image name "c.jpg", this gives baseUrl followed by
        // "a/b/c.jpg".
        String imgurl = RecipeImageUrls.baseUrl + folder + "/" + subFolder + "/" + image.getImageName();

        Picasso.with(activity).load(imgurl).into(imgDisplay);

        // image click opens all images in full screen
        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds URLs for the whole list with the same formula as the page, so the
                // full-screen list matches the slider order.
                ArrayList<String> ar = new ArrayList<String>();

                for (int i = 0; i < images.size(); i++) {
                    RecipeSummary image = images.get(i);
                    String imgurl = RecipeImageUrls.baseUrl + folder + "/" + subFolder + "/" + image.getImageName();
                    ar.add(imgurl);
                }

                Intent i = new Intent(v.getContext(), FullScreenViewActivity.class);
                // An ArrayList of strings is serializable, so it travels as one extra under the
                // key "imagesList".
                i.putExtra("imagesList", ar);
                v.getContext().startActivity(i);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ends the whole hosting activity, not just this page.
                activity.finish();
            }
        });

        // Added here because inflate was told not to attach.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);

    }
}
