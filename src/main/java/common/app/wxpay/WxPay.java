/*
 * Builds a pay request from the prepay fields the caller passes, reads the app id and partner id
 * from string resources, and sends the request through the WeChat SDK API.
 */
package common.app.wxpay;

import android.app.Activity;

import com.dalretec.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：app id 和商户号在 res/values 里设置
 */
public class WxPay {

    public Activity activity;

    public WxPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 请求是否交给了微信（没装微信时为 false）
     */
    public boolean pay(String prepayId, String nonceStr, String timeStamp, String sign, String info) {
        String appId = activity.getString(R.string.wx_app_id);
        // A new API object is created and registered with the app id on each call.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = activity.getString(R.string.wx_partner_id);
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Fixed package value that the SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // The info argument is carried as extData.
        req.extData = info;
        return api.sendReq(req);
    }
}
