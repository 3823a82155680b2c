// Stands in for the Twitter kit: the sign-in button, which fails unless a session was handed to it.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    private static volatile TwitterSession session;

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            TwitterSession current = session;
            if (current != null) {
                callback.success(new Result<>(current));
            } else {
                callback.failure(new TwitterException("Twitter sign-in is not available"));
            }
        });
    }

    /**
     * The session every later click signs in with; null makes clicks fail again.
     */
    public static void setSession(TwitterSession twitterSession) {
        session = twitterSession;
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
