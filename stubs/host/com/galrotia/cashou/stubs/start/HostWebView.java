package com.galrotia.cashou.stubs.start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the device's web engine where Robolectric's ShadowWebView has none: a page asked
 * for with postUrl is posted as a form (the body as the app gives it) and its answer becomes the
 * view's page (ShadowWebView.getLastLoadDataWithBaseURL), after which the WebViewClient hears
 * onPageFinished, as from a browser. Everything else is ShadowWebView's. Named in
 * src/test/resources/robolectric.properties.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    protected void postUrl(final String url, byte[] postData) {
        String page;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(postData);
            }
            boolean ok = http.getResponseCode() < 400;
            try (InputStream in = ok ? http.getInputStream() : http.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                page = body.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            page = "<html><body>" + e + "</body></html>";
        }
        view.loadDataWithBaseURL(url, page, "text/html", "utf-8", url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }
        });
    }
}
