/*
 * Holds the views of a native ad list item. The constructor finds the ad container and registers
 * each asset view with it, so the adapter can later fill the ad through getAdView.
 */
package app.com.myscoop.autoplay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.ad_view);

        // The media view must be registered for the ad to render its image or video content.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    }

    /**
     * Returns the container whose asset views are already registered.
     */
    public UnifiedNativeAdView getAdView() {
        return adView;
    }


}
