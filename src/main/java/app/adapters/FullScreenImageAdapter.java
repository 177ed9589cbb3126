/*
 * Pages through a list of image URLs in a ViewPager, one zoomable image per page. instantiateItem
 * inflates a page, has Picasso load the URL at that position into its TouchImageView, and adds the
 * page to the container. destroyItem removes the same page again. The inflated page is also the
 * key object, and both isViewFromObject and destroyItem cast it to RelativeLayout, so the layout's
 * root must be a RelativeLayout.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.util.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    /**
     * Its size is the page count, and each index maps to the page at that position.
     */
    private ArrayList<String> imageUrls;

    private LayoutInflater inflater;

    // constructor
    public FullScreenImageAdapter(AppCompatActivity activity,
                                  ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, so matching is by identity.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added explicitly below; a view that already
        // has a parent would throw on addView.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

        String imageUrl = imageUrls.get(position);

        // Logs every URL at error level under the tag "full image url".
        Log.e("full image url",imageUrl);
        Picasso.with(activity).load(imageUrl).into(imgDisplay);

        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Called for pages the pager drops, so only nearby pages stay in the container.
        container.removeView((RelativeLayout) object);

    }
}
