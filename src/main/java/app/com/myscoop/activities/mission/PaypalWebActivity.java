/*
 * Shows a PayPal page in a WebView and turns its redirect into an activity result. initViews reads
 * the "link" extra and hands it to initLink. The WebViewClient set there checks each navigation. A
 * URL starting with the success address returns its paymentId and PayerID query values with
 * RESULT_OK, and one starting with the cancel address returns RESULT_CANCELED; both finish the
 * activity. The progress bar shows while a page loads, and back steps through web history before
 * leaving.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_paypal_web)
public class PaypalWebActivity extends BaseActivity {

    /**
     * Each query parameter is tested with startsWith, so case must match exactly and any longer
     * key sharing the prefix also matches.
     */
    private final String PAYMENT_ID = "paymentId";
    private final String PAYER_ID = "PayerID";
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.web_view)
    WebView webView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    private void initLink(String link) {
        webView.loadUrl(link);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(getString(R.string.paypal_success_url))) {
                    try {
                        Log.e("Getting Success Request", "Test");
                        // Pull paymentId and PayerID out of the redirect URL's query string
                        String uriParam = url.split("\\?")[1];
                        String[] split = uriParam.split("&");
                        String paymentId = "";
                        String payerId = "";
                        for (String str :
                                split) {
                            if (str.startsWith(PAYMENT_ID)) {
                                paymentId = str.split("=")[1];
                            } else if (str.startsWith(PAYER_ID)) {
                                payerId = str.split("=")[1];
                            }
                        }
                        Intent intent = new Intent();
                        // The result keys are "paymentId" and "payerId"; the second differs in
                        // case from the URL's PayerID.
                        intent.putExtra("paymentId", paymentId);
                        intent.putExtra("payerId", payerId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith(getString(R.string.paypal_cancel_url))) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                // Every branch returns false, so the WebView keeps loading the URL even after
                // finish has been called.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });
    }

    @AfterViews
    void initViews() {
        mCoreApplication.getApplicationComponent().inject(this);
        toolbarBackImage.setOnClickListener(view -> onBackPressed());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "link" defaults to empty and shows a toast. An intent with no extras at
            // all loads nothing and shows no toast.
            String link = bundle.getString("link", "");
            if (link.isEmpty()) {
                Toast.makeText(this, "error link", Toast.LENGTH_SHORT).show();
            } else {
                initLink(link);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and closes the activity only when there is no
        // page to go back to.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
