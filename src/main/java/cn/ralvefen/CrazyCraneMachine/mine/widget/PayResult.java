package cn.ralvefen.CrazyCraneMachine.mine.widget;

import java.util.Map;

/**
 * Reads the Map that Alipay's PayTask.payV2 returns: resultStatus ("9000" means paid).
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
