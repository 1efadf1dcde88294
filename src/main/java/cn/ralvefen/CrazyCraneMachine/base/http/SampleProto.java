/*
 * Example protocol built as a lazy singleton. The holder creates the one instance on the first
 * get(), and the private constructor blocks any other instance.
 */
package cn.ralvefen.CrazyCraneMachine.base.http;

/**
 * 网络请求协议的示例
 */
public class SampleProto extends WrapHttpProtocol {

    private static class InstanceHolder {
        private static final SampleProto sProtocol = new SampleProto();
    }

    public static SampleProto get() {
        return InstanceHolder.sProtocol;
    }

    private SampleProto() {
    }
}
