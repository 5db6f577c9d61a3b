/*
 * A fragment that inflates a layout holding a WebView and loads the url from its arguments into
 * it.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** A tab that is a web page: it loads the url its arguments give under "url". */
public class SceneSdkWebFragment extends BaseFragment {
    public static final String ARG_URL = "url";

    @Override
    protected int layoutId() {
        return R.layout.fragment_scene_sdk_web;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super calls initData first, so a subclass's initData runs before the page starts
        // loading.
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web_view);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no arguments, no url or an empty url, the page stays blank.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
}
