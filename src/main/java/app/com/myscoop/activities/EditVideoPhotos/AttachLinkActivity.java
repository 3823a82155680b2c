/*
 * Lets the user type a link or search text, previews it in an embedded WebView, and saves the
 * chosen page's URL as the attached link through cacheService. On startup, initViews reads the
 * saved link and either previews it with a remove option or shows an empty input. searchLink and
 * refreshWebView load the input: text that looks like a URL gets an http prefix, and other text
 * becomes a Google search. The WebView clients keep the text field in step with the loaded URL and
 * show the attach button once loading reaches 100 percent. confirmAttach and removeLink write the
 * cache and finish with RESULT_OK, while cancelling finishes with RESULT_CANCELED.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

import java.util.Locale;

@EActivity
public class AttachLinkActivity extends BaseActivity {

    @ViewById(R.id.etLink)
    EditText linkEditText;

    @ViewById(R.id.llAttachLink)
    LinearLayout attachLinkLayout;

    @ViewById(R.id.llRemoveLink)
    LinearLayout removeLinkLayout;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.cardWebView)
    CardView cardWebView;

    @ViewById(R.id.back_image)
    ImageView backImage;

    @ViewById(R.id.link_image)
    ImageView linkImage;

    @ViewById(R.id.link_image2)
    FrameLayout linkImage2;

    @ViewById(R.id.parent_layout)
    FrameLayout parentLayout;

    @ViewById(R.id.flLinkButton)
    FrameLayout linkButtonFrame;

    @ViewById(R.id.flClearLink)
    FrameLayout clearLinkFrame;

    @ViewById(R.id.webProgressBar)
    ProgressBar webProgressBar;

    /**
     * The link read from cacheService when the screen opened, or null after removal; the progress
     * callback compares it with the field to decide whether to offer attaching.
     */
    String attachLink;
    /**
     * The last input given to refreshWebView, before any http prefix or search wrapping; it
     * becomes the search query when a blank page loads.
     */
    String currentUrl;

    private void initAttachLink() {
        linkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only reacts while the field has focus, so setText calls made while it is
                // unfocused leave the buttons unchanged.
                if (linkEditText.isFocused()) {
                    if (linkEditText.getText().toString().trim().isEmpty()) {
                        clearLinkFrame.setVisibility(View.INVISIBLE);
                        linkButtonFrame.setVisibility(View.VISIBLE);
                    } else {
                        clearLinkFrame.setVisibility(View.VISIBLE);
                        linkButtonFrame.setVisibility(View.GONE);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Copies webView.getUrl(), the address actually shown after redirects, into the
                // field, so the field matches what confirmAttach will save.
                if (url != null && !url.isEmpty() && !url.contains("about:blank")) {
                    String currentLink = webView.getUrl();
                    linkEditText.setText(currentLink);
                }

                // A blank page that the user did not ask for falls back to a search
                if (url.contains("about:blank") && !linkEditText.getText().toString().contains("about:blank")) {
                    // The check on the field skips this fallback when the user typed about:blank
                    // themselves.
                    view.stopLoading();
                    refreshWebView("https://www.google.com/search?q=" + Uri.encode(currentUrl));
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                webProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    webProgressBar.setVisibility(View.INVISIBLE);

                    if (attachLink == null && !linkEditText.getText().toString().isEmpty() || 
                            attachLink != null && !attachLink.isEmpty() && !linkEditText.getText().toString().isEmpty() && !linkEditText.getText().toString().equals(attachLink)) {
                        showAttacheButton(true);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String current = view.getUrl();
                // When the title reports an unavailable page, the field text is retried as a
                // Google search; the startsWith check stops this from repeating when the search
                // page itself fails.
                if (title.contains("Webpage not available")
                        && (current == null || !current.startsWith("https://www.google.com/search?q="))) {
                    view.stopLoading();
                    refreshWebView("https://www.google.com/search?q=" + Uri.encode(linkEditText.getText().toString()));
                }
            }
        });

        webView.getSettings().setLoadWithOverviewMode(true);
    }

    private String addHttp(String link) {
        String lower = link.toLowerCase(Locale.ROOT);
        return !lower.contains("http://") && !lower.contains("https://") ? "http://" + link : link;
    }

    /**
     * Shows the preview card, resets the progress bar to 0, switches the header to its dimmed
     * preview style and enables JavaScript before loading.
     */
    private void refreshWebView(String url) {
        currentUrl = url;

        cardWebView.setVisibility(View.VISIBLE);

        webProgressBar.setProgress(0);
        webProgressBar.setVisibility(View.VISIBLE);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.color_80000000));
        backImage.setImageResource(R.drawable.ic_back);
        linkImage.setVisibility(View.VISIBLE);
        linkImage2.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        // Input that is not a URL is searched for instead
        if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
            url = addHttp(url);
            webView.loadUrl(url);
        } else {
            String urlGoogle = "https://www.google.com/search?q=" + Uri.encode(url);
            webView.loadUrl(urlGoogle);
        }
    }

    /**
     * True shows the attach option and hides remove; false does the reverse. Only one of the two
     * is visible after a call.
     */
    private void showAttacheButton(boolean show) {
        if (show) {
            attachLinkLayout.setVisibility(View.VISIBLE);
            removeLinkLayout.setVisibility(View.GONE);
        } else {
            attachLinkLayout.setVisibility(View.GONE);
            removeLinkLayout.setVisibility(View.VISIBLE);
        }

    }

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setOrientation();
        initAttachLink();
        attachLink = cacheService.getAttachLink();
        // With a saved link, the screen opens in preview mode showing the remove option; otherwise
        // it uses the plain white header and requests focus on the field 500 ms later.
        if (attachLink != null && !attachLink.isEmpty()) {
            showAttacheButton(false);
            refreshWebView(attachLink);
            linkEditText.setText(attachLink);
            hideKeyboard();
        } else {
            parentLayout.setBackgroundColor(getResources().getColor(R.color.white));
            backImage.setImageResource(R.drawable.back_icon);
            linkImage.setVisibility(View.GONE);
            linkImage2.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                if (linkEditText != null) {
                    linkEditText.requestFocus();
                }
            }, 500);
        }
    }

    @Click(R.id.clear_icon)
    void clearLink() {
        linkEditText.setText("");
    }

    @Click(R.id.link_button)
    void submitIfFocused() {
        // The link button submits only while the field has focus; otherwise a tap does nothing.
        if (linkEditText.isFocused()) {
            searchLink();
        }
    }

    @EditorAction(R.id.etLink)
    void searchLink() {
        hideKeyboard();

        // The input is trimmed, and blank input loads nothing.
        String link = linkEditText.getText().toString().trim();
        if (!link.isEmpty()) {
            refreshWebView(link);
        }
    }

    @Click(R.id.btnAttachLink)
    void confirmAttach() {
        // Saves the WebView's current URL, which can be a redirect target or a Google search URL,
        // rather than the typed text.
        attachLink = webView.getUrl();
        attachLinkLayout.setVisibility(View.GONE);
        hideKeyboard();

        cacheService.setAttachLink(attachLink);
        setResult(RESULT_OK);
        finish();

    }

    @Click(R.id.tvRemoveLink)
    void removeLink() {
        attachLink = null;
        removeLinkLayout.setVisibility(View.INVISIBLE);
        cardWebView.setVisibility(View.INVISIBLE);
        linkEditText.setText("");
        hideKeyboard();

        // Storing null clears the saved link; RESULT_OK tells the caller the link changed, just as
        // confirmAttach does.
        cacheService.setAttachLink(null);
        setResult(RESULT_OK);
        finish();
    }


    @Click(R.id.btnCancel)
    void cancelAttach() {
        // Cancelling leaves the cache untouched. The WebView is stopped and destroyed before
        // finishing, so it is unusable afterwards.
        hideKeyboard();
        setResult(RESULT_CANCELED);
        webView.stopLoading();
        webView.destroy();
        finish();
    }

    @Click(R.id.back_image)
    void onBackClick() {
        // The back icon behaves exactly like the cancel button.
        cancelAttach();
    }

    @FocusChange(R.id.etLink)
    void onLinkFocusChange() {
        // Gaining focus with text swaps the link button for the clear button; any other case shows
        // the link button but leaves the clear button's visibility as it was.
        if (linkEditText.isFocused() && !linkEditText.getText().toString().isEmpty()) {
            linkButtonFrame.setVisibility(View.GONE);
            clearLinkFrame.setVisibility(View.VISIBLE);
        } else {
            linkButtonFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onPause() {
        // Plays the reverse slide when leaving, matching the entry animation set in initViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
