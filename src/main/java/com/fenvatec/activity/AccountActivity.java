/*
 * Shows four AccountView tiles of types 0 to 3, two per row. initViews derives the tile width from
 * the screen width in pixels. initData builds the tiles, putting types 0 and 1 in leftLayout and
 * types 2 and 3 in rightLayout. The back button only finishes the screen.
 */
package com.fenvatec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.view.AccountView;

public class AccountActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView backButton;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    int itemSpacing;
    int itemWidth;

    @Override
    protected final void initViews() {
        backButton = (ImageView) findViewById(R.id.account_iv_back);
        leftLayout = (LinearLayout) findViewById(R.id.account_layoutline1);
        rightLayout = (LinearLayout) findViewById(R.id.account_layoutline2);

        // Sizes are scaled by scaledDensity and rounded. With scaledDensity 2.0, padding is 16 and
        // itemSpacing is 8, so on a 720 px screen itemWidth is (720 - 32 - 8) / 2 = 340.
        int padding = (int) (8 * scaledDensity + 0.5f);
        itemSpacing = (int) (4 * scaledDensity + 0.5f);
        float screenDensity = density;
        itemWidth = (screenWidth - 2 * padding - itemSpacing) / 2;
    }

    @Override
    protected final void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // The second tile in each row gets itemSpacing as its left margin, which is why cases 1
        // and 3 differ from cases 0 and 2.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    AccountView accountView0 = new AccountView(this, itemWidth);
                    accountView0.setItemType(0);
                    leftLayout.addView(accountView0);
                    break;
                case 1:
                    AccountView accountView1 = new AccountView(this, itemWidth);
                    accountView1.setLeftMargin(itemSpacing);
                    accountView1.setItemType(1);
                    leftLayout.addView(accountView1);
                    break;
                case 2:
                    AccountView accountView2 = new AccountView(this, itemWidth);
                    accountView2.setItemType(2);
                    rightLayout.addView(accountView2);
                    break;
                default:
                    AccountView accountView3 = new AccountView(this, itemWidth);
                    accountView3.setLeftMargin(itemSpacing);
                    accountView3.setItemType(3);
                    rightLayout.addView(accountView3);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through the base class this runs initViews, bindListeners and initData, in that order.
        setContentView(R.layout.activity_account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_iv_back:
                finish();
                break;
        }
    }

}
