/*
 * Shows web content inside the app under a title bar with a close button. The infoType extra picks
 * either one of three fixed pages with a matching title, or, for AS_BROWSER, the passed url with
 * the title hidden. Setup runs only after the views are bound, and a slide animation plays on
 * entry and its reverse on pause.
 */
package app.com.myscoop.activities;

import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.com.myscoop.R;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_info)
public class InfoActivity extends BaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.InfoWebView)
    WebView webView;

    @Extra
    String url;

    /**
     * Stays TERM when the launching intent carries no infoType extra.
     */
    @Extra
    ACTIVITY_INFO_TYPE infoType = ACTIVITY_INFO_TYPE.TERM;

    private String addHttp(String url) {
        if (url.contains("http://") || url.contains("https://")) {
            return url;
        }
        return "http://" + url;
    }

    @AfterViews
    void loadContent() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Installing a WebViewClient keeps link navigation inside this WebView; both overrides
        // only fall through to the default handling.
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Applies to every page loaded here, including AS_BROWSER addresses.
        webView.getSettings().setJavaScriptEnabled(true);

        switch (infoType) {

            case TERM:
                titleView.setText(getResources().getString(R.string.term_of_service));
                webView.loadUrl("https://company.example/terms-of-service/");
                break;
            case PRIVACY_POLICY:
                titleView.setText(getResources().getString(R.string.privacy_policy));
                webView.loadUrl("https://company.example/privacy-policy/");
                break;
            case GO_TO_HELP_CENTER:
                titleView.setText(getResources().getString(R.string.go_to_help_center));
                webView.loadUrl("https://company.example/contact/");
                break;
            case AS_BROWSER:
                titleView.setVisibility(View.GONE);
                String _url = url;
                // a valid url is loaded as is
                if (!URLUtil.isValidUrl(_url)) {
                    // a web address without scheme gets http://, anything else is searched for
                    if (Patterns.WEB_URL.matcher(_url).matches()) {
                        // The field is updated too, so later reads of url see the prefixed form.
                        url = addHttp(_url);
                        _url = url;
                    } else {
                        _url = "https://www.google.com/search?q=" + Uri.encode(_url);
                    }
                }
                webView.loadUrl(_url);
                break;

        }
    }

    /**
     * Closes the screen; the reverse slide comes from onPause.
     */
    @Click(R.id.btnClose)
    void onCloseClicked() {
        finish();
    }

    /**
     * Plays the reverse slide so leaving mirrors the entry animation. It runs on every pause, not
     * only when the activity finishes.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
