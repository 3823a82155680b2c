/*
 * Static helpers used across the app. The largest group turns captions, recipient lists and
 * notifications into SpannableStrings with indents, colours, fonts and clickable hashtags and
 * mentions. The rest are SharedPreferences getter/setter pairs, number and unit formatting, map
 * polyline and circle geometry, and device, network and package queries. The two caption builders
 * that take an OnGeneratedCustomText listener do their work on RxJava's io scheduler and deliver
 * the result on the main thread, so the text arrives later through the callback, not as a return
 * value. Each save* method writes the same key that its get* partner reads, and the get* default
 * applies until the first save.
 */
package app.com.myscoop.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.customviews.CustomTypefaceSpan;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.GroupSocial;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Bidi;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Util {
    /**
     * A one-character class followed by '*'. Matching a single character against it tests whether
     * that character is a space, a newline or one of the listed punctuation marks. The hashtag
     * builders use it to find where a tag ends, so letters, digits and underscores continue a tag
     * and the first listed mark stops it. Because of the '*', the pattern also matches an empty
     * string.
     */
    public static String CAPTION_REGEX = "[\\[$&+,:;=?@|'<>.\\-^*()%!\\] \n]*";

    /**
     * Uses Patterns.EMAIL_ADDRESS with matches(), so the whole string must be an address. Leading
     * or trailing spaces make it fail.
     */
    public static boolean IsEmail(String target) {
        return Patterns.EMAIL_ADDRESS
                .matcher(target).matches();
    }

    /**
     * Function to check Web
     *
     * @param target
     * @return boolean
     */
    public static boolean IsWeb(String target) {
        // The whole string must match Patterns.WEB_URL; a URL embedded in other text returns
        // false.
        return Patterns.WEB_URL
                .matcher(target).matches();
    }

    /**
     * Upper-cases the first letter after the start of the string or after any whitespace.
     * Non-letters in that position do not use up the capitalisation, so "1abc" becomes "1Abc" and
     * "a-b c" becomes "A-b C". A null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Once a letter has been capitalised, later letters stay as they are until whitespace
            // sets the flag again.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Lower-cases the input before checking, so the matches ignore case. A null argument throws
     * from toLowerCase.
     */
    public static boolean checkValidName(String s) {
        boolean valid = true;
        String target = s.toLowerCase();
        // Rejects any name that contains one of these three spellings directly.
        if (target.contains("myscoop") || target.contains("my$coop") || target.contains("mysc00p")) {
            valid = false;
        } else if (target.contains("my") && target.contains("scoop") && target.indexOf("my") < target.indexOf("scoop")) {
            valid = false;
        }
        return valid;
    }

    public static SpannableString createFavoriteAction(Context context, Posts posts) {
        // U+200E is the left-to-right mark. It keeps the name from being reordered when the
        // display name or the rest of the line contains right-to-left characters.
        String user = posts.getUser_active_display_name() + '\u200E';
        String others;
        // With one favourite or none, only the active user's name is shown and no count is added.
        if (posts.getFavorite() > 1) {
            String otherText = context.getResources().getString(R.string.others);
            int others_number = posts.getFavorite() - 1;
            others = " & " + others_number + " " + otherText;
        } else {
            others = "";
        }

        user = user + others + " ";
        String text = user + posts.getMessage_action();
        SpannableString content = new SpannableString(text);
        // The first span runs to user.length(), which includes the trailing space. The two colour
        // ranges therefore meet exactly at the start of the action text.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_808188)),
                0, user.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ababab))
                , user.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return content;
    }

    public static SpannableString createHighlightedAndIndentedText(String content, final int margin, final Context context) {
        if (content == null) {
            content = "";
        }

        content = content.trim();
        // Runs of spaces are collapsed before splitting on a single space, so no empty words reach
        // the loop. Newlines are not split on, so a word can contain one.
        content = content.replaceAll(" +", " ");
        final String[] contentWords = content.split(" ");
        SpannableString contentSpan = new SpannableString(content);
        contentSpan.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, content.length(), 0);
        for (final String word : contentWords) {
            // A lone "#" or "@" is skipped because of the length check.
            if ((word.startsWith("#") || word.startsWith("@")) && word.length() > 1) {
                // Every occurrence found by indexOf is spanned, including matches inside longer
                // words: "#ab" also colours the first three characters of "#abc". A word that
                // appears twice in the split list is spanned again at each occurrence.
                int i = content.indexOf(word);
                while (i >= 0) {
                    contentSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    i = content.indexOf(word, i + 1);
                }
            }
        }
        return contentSpan;
    }

    public static void createHighlightedAndIndentedText(String content, String usersNamesToMention, String hashtagNames,
                                                        final int margin, final Context context,
                                                        OnGeneratedCustomText listener, TIMELINE_NORMAL_TYPE timeline_normal_type) {

        // The callable reads context to resolve colours on the io thread. The spans it creates
        // start activities only later, when clicked on the main thread.
        Observable.fromCallable(() -> {
            String normalizedContent = content.replaceAll(" +", " ");
            final String[] contentWords = normalizedContent.split(" |\n");
            SpannableString contentSpan = new SpannableString(normalizedContent);
            // Exclusive sent and inbox timelines get the space-collapsed text with no indent and
            // no links.
            if (timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT || timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX) {
                return contentSpan;
            }

            // LeadingMarginSpan.Standard(margin, 0) indents only the first line, by margin pixels.
            // Wrapped lines start at zero.
            contentSpan.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, normalizedContent.length(), 0);
            String[] accountsToMention = null;
            if (usersNamesToMention != null) {
                accountsToMention = usersNamesToMention.split(",");
            }
            int startIndex = 0;
            int wordEnd = 0;
            for (final String word : contentWords) {
                String wordNoAt = word.replace("@", "");
                // usersNamesToMention is tested for null before isExistAccount runs, because
                // accountsToMention stays null when no list was given. Matching ignores case, and
                // any "@" inside the word is removed.
                if (word.startsWith("@") && !wordNoAt.equalsIgnoreCase("") && usersNamesToMention != null &&
                        isExistAccount(accountsToMention, word) && word.length() > 1) {
                    // The search starts at wordEnd, so a mention used twice maps to its second
                    // position on the second pass and not to the first one again.
                    startIndex = normalizedContent.indexOf(word, wordEnd);


                    contentSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            BaseActivity baseActivity = null;
                            // The self-mention shortcut needs a BaseActivity to reach
                            // mAuthenticationService. With any other context, every mention opens
                            // YourWallActivity_.
                            if (context instanceof BaseActivity) {
                                baseActivity = (BaseActivity) context;
                            }

                            if (word.startsWith("#")) {
                                InterestDetailActivity_.intent(context)
                                        .hashtag(word)
                                        .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                        .start();
                            } else if (word.startsWith("@")) {
                                // A mention of the signed-in user clears the back stack down to
                                // home and broadcasts "open_my_wall" locally, instead of opening a
                                // separate wall screen.
                                if (baseActivity != null && word.substring(1)
                                        .equalsIgnoreCase(baseActivity.mAuthenticationService.getCurrentUser().getUsername())) {
                                    BaseActivity.onClearActivitiesExceptHome();
                                    Intent intent = new Intent("open_my_wall");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                } else {
                                    YourWallActivity_.intent(context)
                                            .userName(word.substring(1))
                                            .start();
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, startIndex + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), startIndex, startIndex + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // wordEnd is updated after every word but uses the last matched startIndex, so the
                // next search begins near the previous mention.
                wordEnd = startIndex + word.length();
            }
            // Each entry of hashtagNames is searched from the end of the previous hit. The list
            // must therefore be in the order the tags appear in the text. For "#a x #b" with
            // "#a,#b", #a is found at 0, the search resumes at 2, and #b is found at 5.
            if (hashtagNames != null) {
                String[] accountsHashtag;
                accountsHashtag = hashtagNames.split(",");
                startIndex = 0;
                int nextIndex = startIndex;
                for (int position = 0; position < accountsHashtag.length; position++) {
                    String hashtag = accountsHashtag[position];
                    // If an entry is not found, indexOf returns -1. That entry gets no span and
                    // nextIndex stays where it was, so the next entry is searched from the same
                    // place.
                    startIndex = normalizedContent.indexOf(accountsHashtag[position], nextIndex);
                    if (startIndex >= 0) {
                        contentSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                BaseActivity baseActivity = null;
                                if (context instanceof BaseActivity) {
                                    baseActivity = (BaseActivity) context;
                                }

                                // An entry that starts with neither "#" nor "@" still gets the
                                // highlight colour, but clicking it does nothing.
                                if (hashtag.startsWith("#")) {
                                    InterestDetailActivity_.intent(context)
                                            .hashtag(hashtag)
                                            .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                            .start();
                                } else if (hashtag.startsWith("@")) {
                                    if (baseActivity != null && hashtag.substring(1)
                                            .equalsIgnoreCase(baseActivity.mAuthenticationService.getCurrentUser().getUsername())) {
                                        BaseActivity.onClearActivitiesExceptHome();
                                        Intent intent = new Intent("open_my_wall");
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    } else {
                                        YourWallActivity_.intent(context)
                                                .userName(hashtag.substring(1))
                                                .start();
                                    }
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        }, startIndex, startIndex + hashtag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), startIndex, startIndex + hashtag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        // The search moves past the whole hashtag, so the same tag repeated in the
                        // list matches its next occurrence.
                        startIndex = startIndex + hashtag.length();
                        nextIndex = startIndex;
                    }
                }
            }
            return contentSpan;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onGeneratedCustomText(result));
    }

    public static SpannableString createHighlightedAndIndentedTextForToUsersList(String usersNamesToMention, String displayNames,
                                                                                 final int margin, final Context context, boolean isLastToUserList) {
        String names = "";
        List<String> accountsToMention = new ArrayList<>();
        List<String> display_names = new ArrayList<>();
        if (usersNamesToMention != null) {
            String[] usernames = usersNamesToMention.split(",");
            for (int position = 0; position < usernames.length; position++) {
                accountsToMention.add("@" + usernames[position]);
            }
        }
        if (displayNames != null) {
            String[] displayNames_list = displayNames.split(",");
            for (int position = 0; position < displayNames_list.length; position++) {
                display_names.add(displayNames_list[position]);
            }
        }

        for (int position = 0; position < display_names.size(); position++) {
            // There must be at least as many usernames as display names; otherwise get(position)
            // throws.
            names = names + (isLastToUserList ? " " : "") + display_names.get(position) + " " + accountsToMention.get(position) + (isLastToUserList ? "\n" : " ");
        }

        // Drops the single trailing separator, which is a space or a newline. With no display
        // names, names is empty and this substring throws.
        names = names.substring(0, names.length() - 1);
        // Splitting on spaces only means that in the one-per-line layout a mention word keeps its
        // "\n" ("@ann\n"). indexOf still finds it, and the span then covers the newline as well.
        final String[] contentWords = names.split(" ");
        SpannableString contentSpan = new SpannableString(names);
        contentSpan.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, names.length(), 0);
        for (final String word : contentWords) {
            if (word.startsWith("@") && word.length() > 1) {
                int i = names.indexOf(word);
                while (i >= 0) {
                    contentSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Mentions here get the time text colour, the regular asset font and a fixed
                    // 13.4 text size instead of the highlight colour. The font is loaded from
                    // assets for each occurrence.
                    if (word.startsWith("@")) {
                        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.time_text_color)), i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        Typeface fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/SFUIText-Regular.ttf");
                        contentSpan.setSpan(new CustomTypefaceSpan("", fontRegular), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentSpan.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.text_size_13_4)), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    i = names.indexOf(word, i + 1);
                }
            }
        }
        return contentSpan;
    }

    public static SpannableString createHighlightedAndIndentedTextFullCaption(String content, GroupSocial groupSocial,
                                                                              String usersNamesToMention, final int margin
            , final Context context) {
        if (content == null) {
            content = "";
        }

        content = content.trim();
        content = content.replaceAll(" +", " ");
        // Two spaces are appended after trimming. split(" ") drops trailing empty strings, so this
        // changes the spannable text but adds no words.
        content = content + "  ";
        List<String> accountsToMention = new ArrayList<>();
        String[] contentWords = content.split(" ");
        String name = "";
        if (usersNamesToMention != null) {
            String[] accountsToMentionArray = usersNamesToMention.split(",");
            for (int position = 0; position < accountsToMentionArray.length; position++) {
                accountsToMention.add(accountsToMentionArray[position]);
            }
        }
        // The group name is added as a single leading entry of the word list. A multi-word title
        // such as "Summer Fest" is matched as one unit, not word by word.
        if (groupSocial != null) {
            String[] wordsList = new String[contentWords.length + 1];
            if (groupSocial instanceof Event) {
                name = ((Event) groupSocial).getTitle();
            } else if (groupSocial instanceof Category) {
                name = ((Category) groupSocial).getName();
            }
            wordsList[0] = name;
            for (int j = 0; j < contentWords.length; j++) {
                wordsList[j + 1] = contentWords[j];
            }
            // The name is put in front of the content after the word array has been built, so the
            // two stay in step: name first, then the caption words.
            content = name + " " + content;

            contentWords = wordsList;
        }
        SpannableString contentSpan = new SpannableString(content);
        contentSpan.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, content.length(), 0);
        for (final String word : contentWords) {
            if (word != null) {
                String wordNoAt = word.replace("@", "");
                // A word qualifies if it equals the group name ignoring case, if it is a #tag
                // longer than one character, or if it is an @mention whose name, with all "@"
                // removed, is in the list. The list check here is case-sensitive, unlike
                // isExistAccount.
                if (word.equalsIgnoreCase(name) || ((word.startsWith("#") || (word.startsWith("@") && !wordNoAt.equalsIgnoreCase("") && accountsToMention.contains(wordNoAt))) && word.length() > 1)) {
                    int i = content.indexOf(word);
                    while (i >= 0) {
                        contentSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        }, i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Only the copy of the name at index 0, the prefix added above, gets the
                        // time text colour and bold font. Other occurrences of the name inside the
                        // caption use the ordinary highlight colour.
                        if (word.equalsIgnoreCase(name) && i == 0) {
                            contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.time_text_color)), i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            Typeface fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/SFUIText-Bold.ttf");
                            contentSpan.setSpan(new CustomTypefaceSpan("", fontBold), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), i, i + word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }

                        i = content.indexOf(word, i + 1);
                    }
                }
            }
        }
        return contentSpan;
    }

    /**
     * Asynchronous hashtag-only builder. It splits the text on '#', treats each piece up to its
     * first CAPTION_REGEX character as a tag, and makes that "#tag" clickable and coloured. The
     * result goes to listener on the main thread.
     */
    public static void createHighlightedHashtag(String content, final int margin, final Context context,
                                                OnGeneratedCustomText listener) {
        Observable.fromCallable(() -> {
            // Piece 0 is the text before the first '#', which is why the loop below starts at
            // position 1.
            final String[] contentWords = content.split("#");
            final SpannableString contentSpan = new SpannableString(content);
            contentSpan.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, content.length(), 0);
            try {
                if (contentWords.length > 1) {
                    int i = 0;
                    int wordEnd = 0;
                    for (int position = 1; position < contentWords.length; position++) {
                        final String word = contentWords[position];
                        int positionEndHashtag = word.length();
                        // Finds where the tag ends. For the piece "fun, ok" the comma at index 2
                        // gives positionEndHashtag 2, so the tag is "fun".
                        for (int j = 0; j < word.length(); j++) {
                            if (Character.toString(word.charAt(j)).matches(CAPTION_REGEX)) {
                                positionEndHashtag = j;
                                break;
                            }
                        }

                        // A '#' followed directly by a space or punctuation gives
                        // positionEndHashtag 0, and "##" gives an empty piece. Neither is linked.
                        if (!word.isEmpty() && positionEndHashtag > 0) {
                            // Searches for "#" plus the whole piece, starting after the previous
                            // piece. For "hi #fun, ok" this finds 3, and the span [3, 7) covers
                            // "#fun". The +1 in the span end accounts for the '#' itself.
                            i = content.indexOf("#" + word, wordEnd);
                            final int finalPositionEndHashtag = positionEndHashtag;
                            contentSpan.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The tag is passed without its leading '#'.
                                    // createHighlightedHashtagAndMention adds the '#' back for the
                                    // same kind of click.
                                    InterestDetailActivity_.intent(context)
                                            .hashtag(word.substring(0, finalPositionEndHashtag).trim())
                                            .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                            .start();
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                }
                            }, i, i + positionEndHashtag + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), i, i + positionEndHashtag + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // Moves the search start past the '#' and the whole piece, so repeated
                        // tags are matched in order.
                        wordEnd = i + word.length() + 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentSpan;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onGeneratedCustomText(result));
    }

    /**
     * Like createHighlightedHashtag, but splits on both '#' and '@'. Each tag is linked by the
     * marker that precedes it in the text: hashtags open the interest screen and mentions open a
     * user's wall. No indent is applied.
     */
    public static void createHighlightedHashtagAndMention(String content, final Context context,
                                                          OnGeneratedCustomText listener) {

        Observable.fromCallable(() -> {
            // After splitting, the marker is no longer in the piece. The code recovers it by
            // reading the character just before where the piece is found in the original text.
            final String[] contentWords = content.split("#|@");
            final SpannableString contentSpan = new SpannableString(content);
            contentSpan.setSpan(new LeadingMarginSpan.Standard(0, 0), 0, content.length(), 0);
            try {
                if (contentWords.length > 1) {
                    int i = 0;
                    int wordEnd = 0;
                    for (int position = 1; position < contentWords.length; position++) {
                        final String word = contentWords[position];
                        int positionEndHashtag = word.length();
                        for (int j = 0; j < word.length(); j++) {
                            if (Character.toString(word.charAt(j)).matches(CAPTION_REGEX)) {
                                positionEndHashtag = j;
                                break;
                            }
                        }

                        if (!word.isEmpty() && positionEndHashtag > 0) {
                            // i points one character before the found piece, where the '#' or '@'
                            // should be. If the piece is at index 0, i is -1 and a space is used
                            // as the marker.
                            i = content.indexOf(word, wordEnd) - 1;
                            char c = i >= 0 ? content.charAt(i) : ' ';
                            // Look for an occurrence of the word that is preceded by '#' or '@'
                            while (true) {
                                Character finalC = c;
                                // Skips occurrences that are not directly after a marker. For "fun
                                // #fun" the first try finds "fun" at 0 (i = -1), the next search
                                // from 3 finds it at 5 with '#' at 4, and the span [4, 8) covers
                                // "#fun". Reaching the end of the text also stops the search.
                                if (i >= 0 && (Character.toString(finalC).equals("#") || Character.toString(finalC).equals("@")) || wordEnd >= content.length()) {
                                    int finalPositionEndHashtag = positionEndHashtag;
                                    contentSpan.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            BaseActivity baseActivity = null;
                                            if (context instanceof BaseActivity) {
                                                baseActivity = (BaseActivity) context;
                                            }
                                            // finalC is the marker captured when the span was set.
                                            // The word itself no longer starts with '#' or '@',
                                            // because split removed the marker, so the startsWith
                                            // tests only matter if that changes.
                                            if (finalC.equals('#') || word.startsWith("#")) {
                                                InterestDetailActivity_.intent(context)
                                                        .hashtag("#" + word.substring(0, finalPositionEndHashtag).trim())
                                                        .interest_detail_type(INTEREST_DETAIL_TYPE.HASHTAG)
                                                        .start();
                                            } else if (finalC.equals('@') || word.startsWith("@")) {
                                                if (baseActivity != null && word.substring(0, finalPositionEndHashtag).trim()
                                                        .equalsIgnoreCase(baseActivity.mAuthenticationService.getCurrentUser().getUsername())) {
                                                    BaseActivity.onClearActivitiesExceptHome();
                                                    Intent intent = new Intent("open_my_wall");
                                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                                } else {
                                                    // FLAG_ACTIVITY_NEW_TASK lets this start work when
                                                    // context is not an Activity. The hashtag branch
                                                    // above does not set it.
                                                    YourWallActivity_.intent(context)
                                                            .userName(word.substring(0, finalPositionEndHashtag).trim())
                                                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                            .start();
                                                }
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                        }
                                    }, i, i + positionEndHashtag + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)), i, i + positionEndHashtag + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    break;
                                }
                                // No marker before this occurrence, so the search continues just
                                // past it.
                                wordEnd = i + word.length() + 1;
                                i = content.indexOf(word, wordEnd) - 1;
                                c = i >= 0 ? content.charAt(i) : ' ';
                            }
                        }
                        // Advances the start of the next piece's search past this piece and its
                        // marker.
                        wordEnd = i + word.length() + 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentSpan;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onGeneratedCustomText(result));
    }

    /**
     * Builds notification text of the form "<name>[ and N other people] <action>". The name of the
     * first user in getmUsers() is clickable, coloured and set in fontMedium. It returns an empty
     * SpannableString when there is no first user.
     */
    public static SpannableString createNotificationContent(final Notification notification, final Context context, Typeface fontMedium) {
        // Checked first because every later step reads getmUsers().get(0).
        if (notification.getmUsers() == null || notification.getmUsers().size() == 0 || notification.getmUsers().get(0) == null) {
            return new SpannableString("");
        }

        String username = "";
        // Uses the profile display name when it is present and not empty; otherwise the username.
        if (notification.getmUsers().get(0).getProfile() != null && notification.getmUsers().get(0).getProfile().getDisplayName() != null &&
                !notification.getmUsers().get(0).getProfile().getDisplayName().equalsIgnoreCase("")) {
            username = notification.getmUsers().get(0).getProfile().getDisplayName();
        } else {
            username = notification.getmUsers().get(0).getUsername();
        }

        String andText = "";
        // The "and" text and the "N other people" text appear only when getOthers_number() is
        // positive. With zero, the action follows the name directly.
        if (notification.getOthers_number() > 0) {
            andText = " " + context.getResources().getString(R.string.and_text) + " ";
        }
        String otherPeople = "";
        if (notification.getOthers_number() > 0) {
            otherPeople = notification.getOthers_number() + " " + context.getResources().getString(R.string.other_people);
        }
        String context_without_name = "";
        // Text supplied with the notification takes priority. The switch is used only when it is
        // null.
        if (notification.getContext_without_name() != null) {
            context_without_name = notification.getContext_without_name();
        } else {
            // Maps known type codes to local strings. Type 1 leaves the action empty, so the text
            // ends with a single space after the name.
            switch (notification.getType()) {
                case 1:
                    break;
                case 2:
                    context_without_name = context.getResources().getString(R.string.mention_to_you);
                    break;
                case 3:
                    context_without_name = context.getResources().getString(R.string.favorited_your_scoop);
                    break;
                case 4:
                    context_without_name = context.getResources().getString(R.string.followed_you);
                    break;
                case 6:
                    context_without_name = context.getResources().getString(R.string.replied_to_you);
                    break;
                case 9:
                    context_without_name = context.getResources().getString(R.string.downloaded_your_scoop);
                    break;
                case 10:
                    context_without_name = context.getResources().getString(R.string.sent_you_a_mission);
                    break;
                case 11:
                    context_without_name = context.getResources().getString(R.string.accepted_your_mission);
                    break;
                case 12:
                    context_without_name = context.getResources().getString(R.string.reposted_your_scoop);
                    break;
                case 15:
                    context_without_name = context.getResources().getString(R.string.declined_your_mission);
                    break;
                // Unlisted type codes fall back to the notification's full context text.
                default:
                    context_without_name = notification.getContext();
                    break;
            }
        }
        String context_text = " " + context_without_name;

        // The leading U+200E left-to-right mark occupies index 0. That is why every span offset
        // below is shifted by 1.
        String text = '\u200E' + username + andText + otherPeople + context_text;
        final SpannableString content = new SpannableString(text);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (notification.getmUsers().get(0) != null) {
                    YourWallActivity_.intent(context)
                            .userId(notification.getmUsers().get(0).getId() + "")
                            .start();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 1, username.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // With username "Ann", the click, colour and font spans cover [1, 4).
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.heavy_grey)), 1, username.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new CustomTypefaceSpan("", fontMedium), 1, username.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second medium-font span covers only the "N other people" part, skipping andText.
        // When there are no other people the range is empty.
        content.setSpan(new CustomTypefaceSpan("", fontMedium), username.length() + andText.length() + 1, username.length() + andText.length() + otherPeople.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Always formats with US conventions whatever the device locale, e.g. 12.5f becomes "$12.50".
     */
    public static String currencyFormat(float currency) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(currency);
    }

    /**
     * Method to decode polyline points
     */
    public static List<LatLng> decodeOverviewPolyLinePonts(String encodedString) {
        // Decodes the encoded polyline algorithm format. Each coordinate is a zig-zag signed delta
        // in 5-bit chunks, offset by 63 into printable characters, with latitude and longitude
        // alternating. A null, empty or blank input gives an empty list.
        List<LatLng> poly = new ArrayList<LatLng>();
        if (encodedString == null || encodedString.isEmpty() || encodedString.trim().length() <= 0)
            return poly;
        // lat and lng are running totals. Each pair read from the string is added to the previous
        // point, not read as an absolute value.
        int index = 0, len = encodedString.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Bit 0x20 in each chunk means another chunk follows, and the low 5 bits are
                // placed at increasing shifts. The character 'A' (65) gives b = 2 with no
                // continuation, so result is 2.
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Zig-zag decoding: an even result is halved, and an odd one becomes the bitwise
            // complement of its half. So 2 gives +1, 3 gives -2 and 1 gives -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals are in units of 1e-5 degrees, so a delta of +1 moves the point by 0.00001
            // degrees.
            LatLng point = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(point);
        }

        return poly;
    }

    public static String decodeTextForChat(String value) {
        try {
            value = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(value);
        } catch (IllegalArgumentException ex) {
            Log.d(IllegalArgumentException.class.getSimpleName(), ex.getMessage(), ex);
        }
        return value;
    }

    public static int dpToPx(float dp, Context context) {
        // Scales by densityDpi / 160, since 160 dpi is the baseline where 1 dp equals 1 px. At 480
        // dpi, 10 dp gives 30 px.
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Function to encode base 64
     */
    public static String encodeBase64(String stringToEncode) {
        // Starts as an empty array, so if the encoding throws, the result is an empty string.
        byte[] encodedData = new byte[0];
        try {
            encodedData = Base64.encode(stringToEncode.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }

        // Base64.DEFAULT wraps long output and ends it with a newline, so callers get a trailing
        // "\n".
        return new String(encodedData);
    }

    public static String encodeTextForChat(String value) {
        if (value != null) {
            try {
                // escapeJava escapes quotes, backslashes, control characters and non-ASCII
                // characters, and writes newlines as the two characters "\n".
                value = org.apache.commons.lang3.StringEscapeUtils.escapeJava(value);
                if (value != null) {
                    // Turns escaped newlines back into real line breaks, so only the other
                    // characters stay escaped. As a result, decodeTextForChat sees real newlines,
                    // which unescapeJava passes through.
                    value = value.replace("\\n", "\n");
                }
            } catch (Exception ex) {
                Log.d(IllegalArgumentException.class.getSimpleName(), ex.getMessage(), ex);
            }
        }
        return value;
    }

    /**
     * Reaches into the TwitterAuthClient by reflection to read its private "authState" field and
     * call its "endAuthorize" method. Every reflective failure listed in the catches is ignored,
     * leaving the client untouched.
     */
    public static void endAuthorizeInProgress(TwitterAuthClient authClient) {
        try {
            final String fieldName = "authState";
            // getDeclaredField searches only the client's own class, not its superclasses.
            Field authStateField = authClient.getClass().getDeclaredField(fieldName);
            authStateField.setAccessible(true);
            Object authState = authStateField.get(authClient);
            // The method is looked up on the runtime class of the stored state object.
            Method endAuthorizeMethod = authState.getClass().getDeclaredMethod("endAuthorize");
            endAuthorizeMethod.invoke(authState);
        } catch (NoSuchFieldException ignored) {
        } catch (SecurityException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * Builds a closed ring of nodes points around centerPoint, approximating a circle of
     * radiusMeters, and returns it as PolygonOptions with a translucent red fill.
     */
    public static PolygonOptions generatePerimeter(LatLng centerPoint, double radiusMeters, int nodes) {
        List<LatLng> polygons = new ArrayList<LatLng>();
        // Divides by the length in metres of one degree of longitude at this latitude: 111319 at
        // the equator, scaled by cos(lat). At latitude 60 the divisor is about 55660, so a radius
        // of 1000 m gives an offset of about 0.018 degrees of longitude.
        double distanceX = radiusMeters / (111319 * Math.cos(centerPoint.latitude * Math.PI / 180));
        // One degree of latitude is taken as a constant 110574 metres, so a radius of 1000 m gives
        // about 0.00904 degrees.
        double distanceY = radiusMeters / 110574;
        // Splits a full turn into equal steps. With nodes 4 the points fall at 0, 90, 180 and 270
        // degrees, that is east, north, west and south of the centre.
        double slice = (2 * Math.PI) / nodes;
        double theta, x, y;
        LatLng point;

        for (int i = 0; i < nodes; i++) {
            theta = i * slice;
            x = distanceX * Math.cos(theta);
            y = distanceY * Math.sin(theta);
            point = new LatLng(centerPoint.latitude + y, centerPoint.longitude + x);
            polygons.add(point);
        }

        // argb(30, 255, 0, 0) is red at an alpha of 30 out of 255. Only fill is set here, so
        // stroke settings stay at PolygonOptions defaults.
        return new PolygonOptions().addAll(polygons).fillColor(Color.argb(30, 255, 0, 0));
    }

    public static String getCountryCode(String countryName) {
        // Scans every ISO 3166 two-letter code and compares its display name in the device's
        // default locale, ignoring case. It returns the first code that matches, or "" if none
        // does.
        String[] isoCountryCodes = Locale.getISOCountries();
        for (String code : isoCountryCodes) {
            Locale locale = new Locale("", code);
            // Spaces are removed from the display name only, so callers must pass names without
            // spaces: "UnitedStates" matches, "United States" does not. A null countryName throws
            // at equalsIgnoreCase.
            String name = locale.getDisplayCountry().replace(" ", "");
            if (countryName.equalsIgnoreCase(name)) {
                return code;
            }
        }
        return "";
    }

    public static String getCountryCodeText(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimCountryIso() != null) {
            // The SIM reports lower case, so "us" becomes "US". A device with no telephony service
            // returns null.
            return tm.getSimCountryIso().toUpperCase();
        }
        return null;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive, so a model already starting with the manufacturer is
        // not repeated. Otherwise the result is manufacturer plus model, as in "Acme X1".
        if (model.startsWith(manufacturer)) {
            // Only the manufacturer is passed through capitalize in the other branch; the model
            // text is kept as reported.
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDisplayNameUser(User user) {
        // A display name that is null, empty or only whitespace falls back to the username.
        if (user.getProfile() == null || user.getProfile().getDisplayName() == null || user.getProfile().getDisplayName().trim().equalsIgnoreCase("")) {
            return user.getUsername();
        } else {
            return user.getProfile().getDisplayName();
        }
    }

    public static String getEncodeBase64Md5Hash(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Produces the MD5 of the UTF-8 bytes as a lowercase hex string, then Base64-encodes that
        // hex text rather than the raw digest. The 32 hex characters become 44 Base64 characters
        // plus the trailing newline added by encodeBase64.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data.getBytes("UTF-8"));
        byte messageDigest[] = digest.digest();
        //Create Hex String
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < messageDigest.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. A value such as 0x0a gives "a",
            // which is padded to "0a" below so every byte adds exactly two characters.
            String hex = Integer.toHexString(0xFF & messageDigest[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return Util.encodeBase64(hexString.toString());
    }

    public static Event getEventWithId(List<Event> events, long id) {
        // Linear scan returning the first event with the id. A null list or no match gives null.
        if (events != null) {
            for (int position = 0; position < events.size(); position++) {
                if (events.get(position).getId() == id) {
                    return events.get(position);
                }
            }
        }

        return null;
    }

    public static boolean getFirstShowWeb(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, meaning not yet shown. saveFirstShowWeb writes false under the same
        // name + "_first_web" key.
        return preferences.getBoolean(name + "_first_web", true);
    }

    public static long getLastSend(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(name + "_last_send", 0);
    }

    public static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Lists all activities on the device that handle MAIN/LAUNCHER, then picks the one
        // belonging to this package.
        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveinfoList) {
            // The package name is compared ignoring case. If several launcher activities belong to
            // this package, the first one in the returned list wins. Null means none was found.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName()))
                return resolveInfo.activityInfo.name;
        }
        return null;
    }

    public static String getLoginType(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is the name itself with no suffix, and "normal_login" is returned until
        // saveLoginType stores something else.
        return preferences.getString(name, "normal_login");
    }

    public static String getMimeFromFileName(String pPath) {
        // The extension is taken from the path with URL rules, then looked up in the platform's
        // MIME table. Unknown or missing extensions give null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pPath));
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension resource by name. A 0 id means the resource does
        // not exist on this device, and 0 px is returned.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String getQuocBugUser(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" until saveQuocBugUser has stored a value under "tester_bug_user".
        return preferences.getString("tester_bug_user", "");
    }

    public static String getRelativeNumber(int number) {
        // Compresses large counts to one decimal: 1,234,567 gives "1.2M" and 1,500 gives "1.5K".
        // The bounds are strict, so exactly 1,000 stays "1000" and exactly 1,000,000 becomes
        // "1000K".
        if (number > 1000000) {
            int mod = number % 1000000;
            // The decimal digit is the hundred-thousands digit of the remainder, truncated. A
            // remainder of 100,000 or less gives no decimal, so 1,050,000 shows as "1M".
            mod = mod > 100000 ? mod / 100000 : 0;
            if (mod > 0) {
                return number / 1000000 + "." + mod + "M";
            } else {
                return number / 1000000 + "M";
            }
        } else if (number > 1000) {
            // Same rule at the thousands level: 1,050 has remainder 50, so it shows "1K".
            int mod = number % 1000;
            mod = mod > 100 ? mod / 100 : 0;
            if (mod > 0) {
                return number / 1000 + "." + mod + "K";
            } else {
                return number / 1000 + "K";
            }
        } else {
            // Counts of 1,000 or less, including zero and negatives, are shown as plain integers.
            return number + "";
        }
    }

    public static boolean getServerError(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until saveServerError stores a value under "server_error".
        return preferences.getBoolean("server_error", false);
    }

    public static boolean getShowPartnerPopup(Context context, String name) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(name + "_show_partner_popup", true);
    }

    public static boolean getShowPopup(Context context, String name) {
        boolean value = false;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Any exception while reading, such as a value stored under this key with another
            // type, is swallowed, and the default false is returned.
            value = preferences.getBoolean(name + "_show_popup", false);
        } catch (Exception ex) {
        }
        return value;
    }

    public static boolean getShowSelectZeroForFreeTheFirstTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the first-time prompt counts as pending until
        // saveShowSelectZeroForFreeTheFirstTime writes false.
        return preferences.getBoolean("SHOW_SELECT_ZERO_FOR_FREE_THE_FIRST_TIME", true);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String getTokenPurchase(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("token_purchase", "");
    }

    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = null;
        // Renders the view through its drawing cache and returns a copy. It returns null if the
        // cache cannot be built or has been recycled, or if memory runs out.
        try {
            v.clearFocus();
            v.setPressed(false);

            boolean willNotCache = v.willNotCacheDrawing();
            // The cache flag is forced off here and restored after the copy, so views that
            // normally skip caching can still be captured.
            v.setWillNotCacheDrawing(false);

            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            int color = v.getDrawingCacheBackgroundColor();
            v.setDrawingCacheBackgroundColor(0);

            // A cache built earlier with a non-transparent background is discarded so that
            // buildDrawingCache redraws it with the transparent background.
            if (color != 0) {
                v.destroyDrawingCache();
            }
            v.buildDrawingCache();
            Bitmap cacheBitmap = v.getDrawingCache();
            if (cacheBitmap == null) {

                return null;
            }
            if (cacheBitmap.isRecycled()) {
                return null;
            }

            // Copies the cache bitmap, so the result stays valid after destroyDrawingCache below
            // frees the cache.
            bitmap = Bitmap.createBitmap(cacheBitmap);


            // These steps put the view's cache settings back as they were before the capture and
            // turn caching off.
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            v.setDrawingCacheEnabled(false);

        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, bitmap is still null, so null is returned after requesting
            // garbage collection.
            System.gc();
        }
        return bitmap;
    }

    public static int getVisiblePercent(View v) {
        // Returns -1 for a null view or one that is not shown, so callers can tell "hidden" apart
        // from 0% visible.
        if (v != null && v.isShown()) {
            Rect visibleRect = new Rect();
            v.getLocalVisibleRect(visibleRect);
            // getLocalVisibleRect fills the part of the view not clipped by its parents. For a
            // 100×200 view with a 100×50 visible strip, the result is 25.
            double sVisible = visibleRect.width() * visibleRect.height();
            double sTotal = v.getWidth() * v.getHeight();
            return (int) (100 * sVisible / sTotal);
        } else {
            return -1;
        }
    }

    /**
     * Hardcode value
     */
    public static int hardcodeProgress(int progress) {
        // Maps slider steps 1–4 to 10, 50, 100 and 250. Any other step gives 0.
        int result = 0;
        switch (progress) {
            case 1:
                result = 10;
                break;
            case 2:
                result = 50;
                break;
            case 3:
                result = 100;
                break;
            case 4:
                result = 250;
                break;
        }
        return result;
    }

    public static int hardcodeProgress(int progress, int postType) {
        int result = 0;
        switch (progress) {
            case 1:
                // Steps 1–4 map to 150, 250, 350 and 500 for the EXCLUSIVE post type, compared by
                // ordinal, and to 10, 50, 100 and 250 otherwise.
                result = postType == PostType.EXCLUSIVE.ordinal() ? 150 : 10;
                break;
            case 2:
                result = postType == PostType.EXCLUSIVE.ordinal() ? 250 : 50;
                break;
            case 3:
                result = postType == PostType.EXCLUSIVE.ordinal() ? 350 : 100;
                break;
            case 4:
                result = postType == PostType.EXCLUSIVE.ordinal() ? 500 : 250;
                break;

            default:
                // Unlike the one-argument version, an out-of-range step gives a floor value, 50 or
                // 1, rather than 0.
                result = postType == PostType.EXCLUSIVE.ordinal() ? 50 : 1;
                break;
        }
        return result;
    }

    public static Boolean isActivityRunning(Class activityClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for as many running tasks as the system will return and compares each task's base
        // activity with the given class.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Compares the class's canonical name with the task's base activity class name,
            // ignoring case. Only the root activity of each task is checked, not activities
            // stacked above it.
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException when no package of that name is
            // installed, which the catch turns into false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCheckLockedPortrait(Context context) {
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on. Any other value, including the
        // default 0 when the setting cannot be read, is treated as rotation locked.
        int autoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (autoRotate == 1) {
            return false;
        }
        return true;
    }

    private static boolean isExistAccount(String[] list, String userId) {
        for (int i = 0; i < list.length; i++) {
            // Compares trimmed list entries with the trimmed user id after removing every '@',
            // ignoring case. So " Bob" in the list matches "@bob".
            if (list[i].trim().equalsIgnoreCase(userId.trim().replace("@", ""))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(final Context context) {
        // A null context is reported as connected rather than offline.
        if (context == null) {
            return true;
        }
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Before Android M the active NetworkInfo is used, and a connection still being
                // set up counts as available.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    return networkInfo != null && networkInfo.isConnectedOrConnecting();
                }

                // From M on, only an active network whose capabilities report cellular or Wi-Fi
                // transport counts. Other transports fall through to false.
                final Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = null;
                if (network != null) {
                    capabilities = connectivityManager.getNetworkCapabilities(network);
                }

                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while querying connectivity is also treated as connected.
            return true;
        }
        return false;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Uses Patterns.PHONE over the whole string, which allows digits, spaces, '+', parentheses
        // and dashes in phone-like layouts.
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public static boolean isProcessingScoopAndShowPopUp(BaseActivity baseActivity, CacheService cacheService) {
        // When the cache service reports processing, a PROCESSING attention dialog is shown and
        // true is returned so the caller knows the dialog is up. Otherwise nothing is shown.
        if (cacheService.isProcessing()) {
            AttentionLogoutWhenUploadingDialog attentionDialog = new AttentionLogoutWhenUploadingDialog_();
            attentionDialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.PROCESSING);
            // The dialog is added with an empty tag on the activity's support fragment manager, so
            // two calls can stack two dialogs.
            attentionDialog.show(baseActivity.getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    public static boolean isRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        boolean isRunning = false;

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // The loop does not stop at the first match. The result is true if any returned task's
            // base activity belongs to this app's package, compared ignoring case.
            if (context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                isRunning = true;
        }

        return isRunning;
    }

    public static boolean isTextTooLarge(TextView textView, String text) {
        // Returns false if the view currently shows empty text, even when the text passed in is
        // long.
        if (textView == null || text == null || textView.getText().toString().equalsIgnoreCase("")) {
            return false;
        }
        float textWidth = textView.getPaint().measureText(text);
        // Compares the single-line width of the text with the room across all allowed lines. With
        // a 300 px wide view and maxLines 2, text 600 px or wider counts as too large. Before
        // layout the measured width is 0, so any non-empty text counts.
        return (textWidth >= textView.getMeasuredWidth() * textView.getMaxLines());
    }

    public static String localeToEmoji(Locale locale) {
        String countryCode = locale.getCountry();

        // Maps each ASCII capital letter to its Unicode regional indicator symbol: 'A' (0x41)
        // becomes U+1F1E6, and 'U' becomes U+1F1FA. The country must be two capital letters; an
        // empty country makes codePointAt throw.
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static void notifyToHideUploadingProgressBar(Context context) {
        Intent intent = new Intent("in_progress_upload_media");
        // Sends the local broadcast "in_progress_upload_media" with a progress extra of 101, which
        // lies outside the 0–100 range of a percentage.
        intent.putExtra("progress", 101);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void openBrowser(String url, Activity activity) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        try {
            // If no app on the device can open the link, ActivityNotFoundException is caught and
            // the call does nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    public static int priceToProgress(int value, int postType) {
        int result = 0;
        switch (postType) {
            case 0:
                // For postType 0, prices 1, 10, 50, 100 and 250 map to steps 0–4, so 250 gives
                // step 4. A price not in the table, or any postType other than 0 or 1, gives 0.
                switch (value) {
                    case 1:
                        result = 0;
                        break;
                    case 10:
                        result = 1;
                        break;
                    case 50:
                        result = 2;
                        break;
                    case 100:
                        result = 3;
                        break;
                    case 250:
                        result = 4;
                        break;
                }
                break;
            case 1:
                // For postType 1, prices 50, 150, 250, 350 and 500 map to steps 0–4.
                switch (value) {
                    case 50:
                        result = 0;
                        break;
                    case 150:
                        result = 1;
                        break;
                    case 250:
                        result = 2;
                        break;
                    case 350:
                        result = 3;
                        break;
                    case 500:
                        result = 4;
                        break;
                }
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }

    public static int pxToDp(float px, Context context) {
        // Inverse of dpToPx: divides by densityDpi / 160 and rounds, so 30 px at 480 dpi gives 10
        // dp.
        float dp = px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return Math.round(dp);
    }

    public static void saveFirstShowWeb(Context context, String name) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A get* call right after this sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name + "_first_web", false).apply();
    }

    public static void saveLastSend(Context context, String name, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(name + "_last_send", value).apply();
    }

    public static void saveLoginType(Context context, String name, String value) {
        // Stores under the bare name key that getLoginType reads.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, value).apply();
    }

    public static void saveQuocBugUser(Context context, String pass) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("tester_bug_user", pass).apply();
    }

    public static void saveServerError(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("server_error", value).apply();
    }

    public static void saveShowPartnerPopup(Context context, String name, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name + "_show_partner_popup", value).apply();
    }

    public static void saveShowPopup(Context context, String name, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name + "_show_popup", value).apply();
    }

    public static void saveShowSelectZeroForFreeTheFirstTime(Context context, boolean value) {
        // Same key that getShowSelectZeroForFreeTheFirstTime reads, whose default is true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SHOW_SELECT_ZERO_FOR_FREE_THE_FIRST_TIME", value).apply();
    }

    public static void saveTokenPurchase(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token_purchase", token).apply();
    }

    public static void setBadge(Context context, int count) {
        // Without a launcher activity for this package, the badge broadcast is skipped, because
        // the receiver needs the class name.
        String launcherClassName = Util.getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        // A system-wide broadcast, not a local one, that carries the count and identifies the app
        // by package and launcher class. Only launchers that listen for this action react to it.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    public static void setContentForTextViewByLanguage(final Context context, final TextView textView, String content,
                                                       Typeface PrimaryFonts, Typeface SubFonts, float lineSpacingMultiline) {
        if (content != null && !content.equals("") && textView != null) {
            try {
                // With DIRECTION_DEFAULT_LEFT_TO_RIGHT, the paragraph direction comes from the
                // first strong character. Text with no strong characters, such as digits only,
                // counts as left-to-right.
                Bidi bidi = new Bidi(content, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);

                if (bidi.getBaseLevel() == Bidi.DIRECTION_LEFT_TO_RIGHT) {
                    // It's left-to-right text
                    textView.setTypeface(PrimaryFonts);
                    textView.setLineSpacing(0, 1);
                } else {
                    // It's not left-to-right text
                    textView.setTypeface(SubFonts);
                    // For right-to-left text, lineSpacingMultiline is passed as the extra spacing
                    // in pixels, the first argument, and the multiplier stays at 1. Left-to-right
                    // text resets the extra spacing to 0.
                    textView.setLineSpacing(lineSpacingMultiline, 1);
                }
            } catch (Exception ex) {
                Log.e(Typeface.class.getSimpleName(), ex.getMessage());
            }
        }
    }

    public static void setContentForTextViewByLanguage(final Context context, final TextView textView, String content,
                                                       String pathPrimaryFonts, String pathSubFonts, float lineSpacingMultiline) {
        // Same decision as the Typeface overload, but the fonts are loaded from asset paths on
        // every call. textView is not null-checked here. A missing asset or a null view ends up in
        // the catch and is only logged.
        if (content != null && !content.equals("")) {
            try {
                Bidi bidi = new Bidi(content, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);

                if (bidi.getBaseLevel() == Bidi.DIRECTION_LEFT_TO_RIGHT) {
                    // It's left-to-right text
                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                            pathPrimaryFonts));
                    textView.setLineSpacing(0, 1);
                } else {
                    // It's not left-to-right text
                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                            pathSubFonts));
                    textView.setLineSpacing(lineSpacingMultiline, 1);
                }
            } catch (Exception ex) {
                Log.e(Typeface.class.getSimpleName(), ex.getMessage());
            }
        }
    }

    public static void setTextWithSpan(TextView textview, String text, String specialtext) {
        try {
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            Spannable sb = new SpannableStringBuilder(text);
            // Only the first occurrence of specialtext is bolded.
            int stringPosition = text.indexOf(specialtext);
            // If specialtext is absent, indexOf gives -1 and setSpan throws. The catch then leaves
            // the TextView's text unchanged.
            sb.setSpan(boldStyle, stringPosition, stringPosition + specialtext.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textview.setText(sb);
        } catch (Exception e) {
            // Any failure, including a null argument, is printed, and the view is left as it was.
            e.printStackTrace();
        }
    }

    public void appendLog(String string) {
        // An instance method, unlike the rest of the class. It appends each string and a line
        // break to the file at the relative path "sdcard/log.file" and creates the file first if
        // needed. Failures to create or write are printed and otherwise ignored.
        File log = new File("sdcard/log.file");

        if (!log.exists()) {
            try {
                log.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // true sets the append-to-file flag
            BufferedWriter buffer = new BufferedWriter(new FileWriter(log, true));
            buffer.append(string);
            buffer.newLine();
            // Closing the writer flushes the buffered text into the file. The close happens only
            // when append and newLine succeed.
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
