package com.fenvatec;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatec.fragments.HomePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shows one of the app's pages (file:///android_asset plus the {@code url} its caller passes) in
 * HomePageFragment, which gives the page its JavaScript bridge {@code android}. Back goes back
 * inside the page first; on close the caller gets RESULT_OK with the {@code info} of the tab the
 * page concerns. A choice that the full-screen filter brings back goes to the page's
 * {@code methodName}.
 */
public class InfoActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        String url = getIntent().getStringExtra("url");
        HomePageFragment page = new HomePageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        page.setArguments(arguments);
        getFragmentManager().beginTransaction().add(R.id.fl_info, page, HomePageFragment.TAG).commit();
        findViewById(R.id.tv_info_back).setOnClickListener(v -> onBackPressed());
        setResult(RESULT_OK, new Intent().putExtra("info", infoOf(url)));
    }

    /** The page's view exists once the fragment has started. */
    @Override
    protected void onStart() {
        super.onStart();
        if (webView == null) {
            TextView title = findViewById(R.id.tv_info_title);
            webView = findViewById(R.id.web_view);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String text) {
                    title.setText(text);
                }
            });
        }
    }

    /** The caller's own info, else bill for the bill pages and mine for the others. */
    private String infoOf(String url) {
        String info = getIntent().getStringExtra("info");
        if (info != null) {
            return info;
        }
        return url.contains("billDetails") || url.contains("noviceDetails") || url.contains("yycooDetails") ? "bill" : "mine";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String methodName = intent.getStringExtra("methodName");
        if (methodName != null) {
            JSONObject choice = new JSONObject();
            for (String key : intent.getExtras().keySet()) {
                if (!"methodName".equals(key)) {
                    try {
                        choice.put(key, intent.getExtras().get(key));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            webView.loadUrl("javascript:" + methodName + "(" + choice + ")");
            EventBus.getDefault().post("filter");
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
