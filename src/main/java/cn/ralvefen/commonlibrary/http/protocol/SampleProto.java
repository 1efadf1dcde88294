/*
 * Singleton HttpProtocol subclass whose error translator returns null for every code and whose
 * token-error hook does nothing; get() hands out the one instance.
 */
package cn.ralvefen.commonlibrary.http.protocol;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;

public class SampleProto extends HttpProtocol {

    @Override
    protected ErrorTranslator getDefaultErrorTranslator() {
        return new ErrorTranslator() {
            @Override
            public String translate(int code, String msg) {
                return null;
            }
        };
    }

    private SampleProto() {
    }

    public static SampleProto get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * The instance is created when this holder class is first initialized, on the first get()
     * call, and JVM class initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final SampleProto sProtocol = new SampleProto();
    }

    @Override
    protected void onTokenError(ErrorMsgException eme) {

    }
}
