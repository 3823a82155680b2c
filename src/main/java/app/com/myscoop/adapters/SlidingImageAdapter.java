/*
 * Shows advertisement photos as pages of a ViewPager. Each page is inflated when the pager asks
 * for it and loaded from the ad's photo path through a Glide helper. The inflated view is also the
 * key object the pager tracks. Pager state is never saved or restored.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.com.myscoop.R;
import app.com.myscoop.models.Advertisement;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.List;

public class SlidingImageAdapter extends PagerAdapter {
    private List<Advertisement> advertisements;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImageAdapter(Context context, List<Advertisement> advertisements) {
        this.context = context;
        this.advertisements = advertisements;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return advertisements.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Passing false defers attaching, since the layout is added to the container explicitly
        // below.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.sdvAdsImage);

        // Throws if the ad at this position has no photo.
        ProcessImageUtils.onLoadFullThumbWithGlide(imageView, advertisements.get(position).getPhoto().getPath());

        view.addView(imageLayout, 0);

        // Returning the view itself as the key lets isViewFromObject match with equals and lets
        // destroyItem remove it directly.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null and ignoring restoreState means no page state survives recreation.
        return null;
    }
}
