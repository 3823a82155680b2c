/*
 * Shows a link passed in by the launching intent inside a WebView, along with a progress bar, the
 * page icon and the current address. onViewsReady installs the clients and then loads the link
 * through refreshWebView, which reveals the card, resets the progress bar and adds a scheme when
 * needed. If a load ends on about:blank, or the title reports "Webpage not available", the text in
 * linkText is sent to a Google search instead. linkText therefore serves as both the last known
 * address and the fallback query.
 */
package app.com.myscoop.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Locale;

@EActivity(R.layout.activity_show_link)
public class ShowLinkActivity extends BaseActivity {

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.webProgressBar)
    ProgressBar progressBar;

    @ViewById(R.id.cardWebView)
    CardView cardView;

    @ViewById(R.id.tvLink)
    TextView linkText;

    @ViewById(R.id.ivIconLink)
    ImageView linkIcon;

    /**
     * Filled from the intent extra of the same name; when it is null or empty, nothing is loaded.
     */
    @Extra
    String attachLink;

    private void initAttachLink() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Only real page loads update linkText, so it keeps the last good address that the
                // fallback search below relies on.
                if (url != null && !url.isEmpty() && !url.contains("about:blank")) {
                    String currentUrl = webView.getUrl();

                    linkText.setText(currentUrl);
                }

                // A blank page means the link could not be opened, so search for it instead
                if (url.contains("about:blank") && !linkText.getText().toString().contains("about:blank")) {
                    // The check on linkText's own text keeps the search from firing when linkText
                    // itself holds about:blank.
                    view.stopLoading();
                    // Uri.encode escapes the text for the query string; for example, "my site"
                    // becomes "my%20site".
                    String search = "https://www.google.com/search?q=" + Uri.encode(linkText.getText().toString());
                    refreshWebView(search);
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

                // Returning false lets this WebView follow clicked links itself instead of handing
                // them to another app.
                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
                // The bar is hidden only at 100; refreshWebView resets it to 0 and shows it again
                // for the next load.
                if (progress == 100)
                    progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {

                super.onReceivedIcon(view, icon);
                linkIcon.setImageBitmap(icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);

                String current = view.getUrl();
                // Skipping pages that are already Google searches stops a failing search page from
                // triggering another search in a loop.
                if (title.contains("Webpage not available")
                        && (current == null || !current.startsWith("https://www.google.com/search?q="))) {
                    view.stopLoading();
                    String search = "https://www.google.com/search?q=" + Uri.encode(linkText.getText().toString());
                    refreshWebView(search);
                }


            }

        });

        webView.getSettings().setLoadWithOverviewMode(true);
    }

    private void refreshWebView(String link) {
        cardView.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);

        if (!link.toLowerCase(Locale.ROOT).contains("http://") && !link.toLowerCase(Locale.ROOT).contains("https://"))
            link = "http://" + link;

        webView.loadUrl(link);
    }

    @AfterViews
    void onViewsReady() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The clients must be in place before the first loadUrl so that the first page's callbacks
        // reach them.
        initAttachLink();

        if (attachLink != null && !attachLink.isEmpty()) {
            refreshWebView(attachLink);
            // This seeds the fallback search text in case the first page fails before
            // onPageFinished replaces it.
            linkText.setText(attachLink);
        }
    }

    @Click(R.id.ivClose)
    void onCloseClicked() {
        setResult(RESULT_CANCELED);
        webView.stopLoading();
        // The WebView cannot be used after destroy, so finish follows at once.
        webView.destroy();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
