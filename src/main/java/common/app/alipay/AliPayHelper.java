/*
 * Keeps the activity and the order string, calls payV2 on a new thread, and delivers the outcome
 * through runOnUiThread as exactly one of three callback methods.
 */
package common.app.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程（9000 成功，6001 取消，其余失败）
 */
public class AliPayHelper {

    public Activity activity;
    public String orderInfo;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void pay(PayCallback callback) {
        new Thread(() -> {
            // orderInfo is read here, when the thread runs, so setOrderInfo has to be called
            // before pay().
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                // A missing resultStatus gives null, which matches neither code and ends in
                // onFailure.
                if ("9000".equals(status)) {
                    callback.onSuccess();
                } else if ("6001".equals(status)) {
                    callback.onCancel();
                } else {
                    callback.onFailure();
                }
            });
        }).start();
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
