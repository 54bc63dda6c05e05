// Stand-in for the Alipay SDK's PayTask: payV2 answers "not paid" (resultStatus 6001, user cancelled); only a test may set another status.
package com.alipay.sdk.app;
import java.util.HashMap; import java.util.Map;
public class PayTask {
  private static String resultStatus = "6001";
  /** For tests only: the resultStatus the next payV2 calls answer ("9000" = paid). */
  public static void setTestResultStatus(String status) { resultStatus = status; }
  public PayTask(android.app.Activity activity) {}
  /**
   * Ignores orderInfo and answers at once; the real payV2 blocks while the payment runs.
   */
  public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", resultStatus);
    result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
    result.put("result", "");
    return result;
  }
}
