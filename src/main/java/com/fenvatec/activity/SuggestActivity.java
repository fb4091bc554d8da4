/*
 * Collects a feedback text and a contact mobile number, checks both, and submits them through
 * networkManager with a SuggestCallback built on this activity. A loading indicator is shown once
 * the request is sent.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.alnonor.libirary.util.StringUtil;

public class SuggestActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private ImageView backButton; // 返回
    private EditText contentEdit; // 意见内容
    private EditText mobileEdit; // 联系电话
    private Button submitButton;

    @Override
    protected final void initViews()
    {
        backButton = (ImageView) findViewById(R.id.suggest_iv_back);
        contentEdit = (EditText) findViewById(R.id.suggest_et_content);
        mobileEdit = (EditText) findViewById(R.id.suggest_et_mobile);
        submitButton = (Button) findViewById(R.id.suggest_btnfeed);
    }

    @Override
    protected final void bindListeners()
    {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected final void initData()
    {
        // 提示文字前显示图标，src为图片资源ID
        Spanned span = Html.fromHtml("<img src='2130837643' align='left' />"
                + "宝贵意见", new SuggestImageGetter(this), null);
        contentEdit.setHint(span);
    }

    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
        // 返回
        case R.id.suggest_iv_back:
            finish();
            break;
        case R.id.suggest_btnfeed:
            String content = contentEdit.getText().toString();
            String mobile = mobileEdit.getText().toString();
            // Checks stop at the first failure with a toast, and no request is sent.
            if (StringUtil.isEmpty(content))
            {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
            // The number must be non-empty and must pass StringUtil.isMobile before anything is
            // submitted.
            if (StringUtil.isEmpty(mobile) || !StringUtil.isMobile(mobile))
            {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The indicator is shown only after both checks pass, just before the request goes
            // out.
            showLoading();
            networkManager.submitSuggestion(content, mobile, new SuggestCallback(this));
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
    }
}
