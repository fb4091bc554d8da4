/*
 * Shows the payment result screen. Both resultClick and the back key start a fresh MainActivity
 * and finish this screen.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.fenvatec.MainActivity;
import com.fenvatec.R;

public class PayResultActivity extends BaseOtherActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

    }

    @Override
    void initView() {

    }

    @Override
    void initData() {

    }

    @Override
    void setListener() {

    }

    /**
     * Takes a View, the signature a layout's onClick attribute calls.
     */
    public void resultClick(View view) {
        intoMain();
    }

    private void intoMain() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to a new MainActivity instead of the previous screen. Only back is consumed;
        // other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            intoMain();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Logs, then falls through to the default back handling.
        Log.e("TAG", "PayResult onBackPressed: " );
        super.onBackPressed();
    }
}
