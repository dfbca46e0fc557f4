/*
 * Checks how CallBack maps each kind of server answer onto its `success` and `failure` hooks. The
 * anonymous subclass logs every hook call into `calls` in order. One assertion then checks the
 * whole sequence, including that `end` follows every answer.
 */
package com.torlarel.torlarel;

import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.ResultLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Rules: CallBack's outcome for each kind of answer. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {

    /**
     * Shared log of hook calls in arrival order. It is declared before `callBack`, which only
     * appends to it when a hook runs.
     */
    private final List<String> calls = new ArrayList<>();

    private final CallBack<ResultLogin> callBack = new CallBack<ResultLogin>() {
        public void prepare(String url) {
        }

        public void success(ResultLogin t) {
            calls.add("success " + t.getRESPONSE_INFO().getTelephone());
        }

        public void failure(int retCode, String description) {
            calls.add(retCode + " " + description);
        }

        public void end() {
            calls.add("end");
        }
    };

    @Test
    public void eachAnswerEndsInOneOutcomeThenEnd() {
        callBack.onSuccess("{\"RESPONSE_STATUS\":100,\"Tips\":\"\",\"RESPONSE_INFO\":{\"telephone\":\"13800000000\"}}");
        callBack.onSuccess("{\"RESPONSE_STATUS\":101,\"Tips\":\"该手机号已注册\"}");
        callBack.onSuccess("{\"RESPONSE_STATUS\":400,\"Tips\":\"登录已失效，请重新登录\"}");
        callBack.onSuccess("<html>502</html>");
        callBack.onFailure(new IOException("refused"), 0, "refused");
        // Status 100 gives success. Status 101 gives failure with the server's Tips. Status 400
        // gives only `end`, with no failure call. Non-JSON gives failure code 0 with a parse-error
        // message. A transport error gives code 0 with a network message.
        assertEquals(Arrays.asList("success 13800000000", "end", "101 该手机号已注册", "end", "end",
                "0 数据解析异常", "end", "0 网络异常，请稍后重试", "end"), calls);
    }
}
