/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves.
 * There is no Alipay here, so nothing is ever paid: pay() answers "payment failed" (4000).
 * Only a test may make it answer paid (9000), through setPaidForTest.
 * The answer has the SDK's form: resultStatus={..};memo={..};result={..}
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    private static final String TAG = "PayTask";

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Blocking, as with the SDK: call it off the main thread. */
    public String pay(String orderInfo) {
        Log.i(TAG, "pay: " + orderInfo);
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }

    /** For tests only: makes pay() answer paid (true) or unpaid again (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
