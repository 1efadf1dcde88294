/*
 * Callback that PlayGameTimer calls from onFinish once its countdown ends.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public interface FinishTimeListener {
    void finish();

}
