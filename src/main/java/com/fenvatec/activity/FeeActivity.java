/*
 * Pays a yearly fee through the Alipay SDK. Tapping pay disables the button and asks FeePresenter
 * for an order using the mendian_id and user_id extras. feeOrderSuccess then shows the price and
 * runs payV2 on a new thread. The result map reaches the main thread through mHandler, which
 * re-enables the button and either swaps the pay panel for the success panel or shows a failure
 * toast.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenvatec.R;
import com.fenvatec.bean.ResultBean;
import com.fenvatec.contract.FeeContract;
import com.fenvatec.presenter.FeePresenter;

import java.util.Map;

public class FeeActivity extends BaseOtherActivity implements FeeContract.View, View.OnClickListener {

    private FeePresenter presenter;
    private ImageView mImgBack;
    private LinearLayout mLlFeePay;
    private Button mBtnBack;
    private RelativeLayout mLlSuccess;
    private TextView mTextPrice;
    private View mBtnPay;
    /**
     * Tags the Message sent from the payment thread so the handler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 61;
    /**
     * Read from the intent, 0 when absent, and sent as strings in the order request.
     */
    private int mendian_id, user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee);
    }

    @Override
    void initView() {
        mImgBack = findViewById(R.id.img_fee_back);
        mLlFeePay = findViewById(R.id.ll_fee_pay);
        mBtnBack = findViewById(R.id.btn_fee_back);
        mLlSuccess = findViewById(R.id.rl_fee_success);
        mBtnPay = findViewById(R.id.btn_fee_pay);
        mTextPrice = findViewById(R.id.tv_fee_price);
    }

    @Override
    void initData() {
        mendian_id = getIntent().getIntExtra("mendian_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);

        presenter = new FeePresenter(this);

    }

    @Override
    void setListener() {
        mImgBack.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void feeOrderSuccess(ResultBean bean) {
        // Price label: for example, a total of 199 shows ￥199/年.
        mTextPrice.setText("￥" + bean.getParam().getTotal() + "/年");
        // Unescapes HTML ampersands in the order string, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
        String INFO = bean.getParam().getResult().replace("amp;", "");
        // An empty order string starts no payment.
        if (!TextUtils.isEmpty(INFO)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment flow ends, so it runs off the main thread.
                    // Passing true lets the SDK show its own loading indicator.
                    PayTask alipay = new PayTask(FeeActivity.this);
                    Map<String, String> payResult = alipay.payV2(INFO, true);
                    // The result map is handed to mHandler, because views must not be touched on
                    // this thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = payResult;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void feeOrderFail(String fail) {

    }


    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper and
     * may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                String resultStatus = payResult.get("resultStatus");
                // Re-enabled on every outcome, so the user can retry after a failure.
                mBtnPay.setEnabled(true);
                // Only resultStatus "9000" counts as paid. Any other status, including a missing
                // one, gives the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    mLlFeePay.setVisibility(View.GONE);
                    mLlSuccess.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }


        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_fee_back:
                finish();
                break;

            case R.id.btn_fee_back:
                Intent intent = new Intent();
                intent.putExtra("info", "mine");
                // The bottom back button returns RESULT_OK with info "mine", so the mine tab
                // reloads. The top-left back finishes without setting a result.
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.btn_fee_pay:
                // Stays disabled until the payment result arrives, which blocks duplicate orders.
                mBtnPay.setEnabled(false);
                presenter.feeOrder(String.valueOf(mendian_id), String.valueOf(user_id), "1");
                break;

        }
    }
}
