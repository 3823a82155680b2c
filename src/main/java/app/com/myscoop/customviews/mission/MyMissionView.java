/*
 * Fills a mission detail layout from a MissionResponse: the expiry or status line, the description
 * with highlighted hashtags, template names, budget, location and a header image. The constructor
 * looks the views up once, either in a given root view or, failing that, in the hosting Activity,
 * and init and setAbout work only on what it found. init wraps all binding in one try block that
 * prints any exception, so a missing view or bad field stops binding partway without crashing.
 * setAbout and getAbout replace and read only the description text.
 */
package app.com.myscoop.customviews.mission;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

public class MyMissionView {
    private TextView expireTV;
    private TextView aboutTV;
    private TextView templateTV;
    private TextView budgetTV;
    private TextView budgetAcceptedTV;
    private TextView locationTV;
    private HeaderMissionImageView imageView;
    /**
     * Supplies colours, drawables and strings; if it is not an Activity and no view is given,
     * every view field stays null.
     */
    private Context context;

    public MyMissionView(Context context, @Nullable View view) {
        this.context = context;
        // The given root view, such as an inflated fragment or item layout, takes priority over
        // the Activity's content.
        if(view != null) {
            expireTV = (TextView) view.findViewById(R.id.expire_tv);
            aboutTV = (TextView) view.findViewById(R.id.about_tv);
            templateTV = (TextView) view.findViewById(R.id.template_tv);
            budgetTV = (TextView) view.findViewById(R.id.budget_tv);
            budgetAcceptedTV = (TextView) view.findViewById(R.id.budget_accepted_tv);
            locationTV = (TextView) view.findViewById(R.id.location_tv);
            imageView = (HeaderMissionImageView) view.findViewById(R.id.header_image_view);
        } else if(context instanceof Activity) {
            Activity activity = (Activity) context;
            expireTV = (TextView) activity.findViewById(R.id.expire_tv);
            aboutTV = (TextView) activity.findViewById(R.id.about_tv);
            templateTV = (TextView) activity.findViewById(R.id.template_tv);
            budgetTV = (TextView) activity.findViewById(R.id.budget_tv);
            budgetAcceptedTV = (TextView) activity.findViewById(R.id.budget_accepted_tv);
            locationTV = (TextView) activity.findViewById(R.id.location_tv);
            imageView = (HeaderMissionImageView) activity.findViewById(R.id.header_image_view);
        }
    }

    public void init(MissionResponse model) {
        if(model != null) {
            try {
                // Status 2 is shown as cancelled below, so it gets the red alarm styling just like
                // an expired mission.
                if(!model.isExpired() && model.getStatus() != 2) {
                    expireTV.setTextColor(ContextCompat.getColor(context, R.color.color_63686e));
                    expireTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_alarm_clock), null, null, null);
                } else {
                    expireTV.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
                    expireTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_alarm_clock_red), null, null, null);
                }
                // Status 2 shows the cancelled text even when the mission has not expired.
                expireTV.setText(model.getStatus() == 2 ? context.getString(R.string.cancelled) : model.getExpireTimeString());
                // The description and hashtag are joined with a space. The callback sets the text
                // and a touch listener built on the same spannable so highlighted spans react to
                // taps. The event callback is ignored.
                Util.createHighlightedHashtag(model.getDescription() + " " + model.getHashtag(), 0, context, new OnGeneratedCustomText() {
                    @Override
                    public void onGeneratedCustomText(SpannableString assetText) {
                        aboutTV.setText(assetText);
                        aboutTV.setOnTouchListener(new CustomSpannableStringTouch(assetText));
                    }

                    @Override
                    public void onExistEvent(Event event) {

                    }
                });

                // Templates arrive as comma-separated integer ids: "1,,3" splits to ["1","","3"],
                // and the empty piece is skipped. Ids with no MISSION_TEMPLATES entry are dropped,
                // and names are joined as "A, C.". A non-numeric or space-padded piece throws
                // NumberFormatException, which is caught below and leaves template, budget,
                // location and image unset.
                String[] templateIds = model.getTemplates().split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0; i < templateIds.length; i++) {
                    if(!templateIds[i].isEmpty() && Constants.MISSION_TEMPLATES.get(Integer.parseInt(templateIds[i])) != null) {
                        if(stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(Constants.MISSION_TEMPLATES.get(Integer.parseInt(templateIds[i])));
                    }
                }
                // The period is added only when at least one name matched, so an empty or
                // unmatched list shows empty text.
                if(stringBuilder.length() > 0) {
                    stringBuilder.append(".");
                }
                templateTV.setText(stringBuilder.toString());
                // A max price of 0 shows the unpaid text and hides the accepted-budget label. Any
                // other price is formatted into budget_usd and the label is shown.
                if(model.getMaxPrice() == 0) {
                    budgetTV.setText(context.getString(R.string.unpaid_mission));
                    budgetAcceptedTV.setVisibility(View.GONE);
                } else {
                    budgetTV.setText(context.getString(R.string.budget_usd, model.getMaxPrice()));
                    budgetAcceptedTV.setVisibility(View.VISIBLE);
                }
                locationTV.setText(model.getLocationName());

                // An empty URL falls back to the bundled default header; otherwise the Glide
                // helper loads the image.
                if (model.getBgUrl().isEmpty()) {
                    imageView.setImageResource(R.drawable.default_header_mission);
                } else {
                    ProcessImageUtils.onLoadFullThumbWithGlide(imageView, model.getBgUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Highlights hashtags in the given text only. Unlike init, it checks aboutTV for null, so it
     * does nothing when the view was not found.
     */
    public void setAbout(String about) {
        Util.createHighlightedHashtag(about, 0, context, new OnGeneratedCustomText() {
            @Override
            public void onGeneratedCustomText(SpannableString assetText) {
                if(aboutTV != null) {
                    aboutTV.setText(assetText);
                    aboutTV.setOnTouchListener(new CustomSpannableStringTouch(assetText));
                }
            }

            @Override
            public void onExistEvent(Event event) {

            }
        });
    }

    public String getAbout() {
        // Returns the shown text as a plain string with spans dropped, or an empty string when no
        // about view exists.
        return aboutTV == null ? "" : aboutTV.getText().toString();
    }
}
