/*
 * Shows a web page inside a card. After binding it turns on JavaScript and loads the path by GET
 * or by POST. It also installs a client that hides the progress bar and reveals the WebView when a
 * page finishes.
 */
package com.ralrerex.android.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrerex.android.R;
import com.ralrerex.android.databinding.BaseCardWebViewBinding;

public class WebViewCard extends ABindingCard<BaseCardWebViewBinding, WebViewCard> {

    private String path;
    /**
     * Only the three-argument constructor sets this. The two-argument one leaves it false, so the
     * page is loaded with a plain GET.
     */
    private boolean isPost = false;
    private Context context;

    public WebViewCard(Context context, String path) {
        super(context, R.layout.base_card_web_view);
        this.path = path;
        this.context = context;
    }

    public WebViewCard(Context context, String path, boolean isPost) {
        super(context, R.layout.base_card_web_view);
        this.path = path;
        this.context = context;
        this.isPost = isPost;
    }

    @Override
    public void afterBinding(final BaseCardWebViewBinding binding) {
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        String finalPath = this.path;
        Log.e("!!!!!", finalPath);
        if (!isPost)
            binding.webView.loadUrl(finalPath);
        else
            binding.webView.postUrl(finalPath, new byte[0]);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("http://")) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView paramWebView, String paramString) {
                binding.progressbar.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
            }
        });
    }

}
