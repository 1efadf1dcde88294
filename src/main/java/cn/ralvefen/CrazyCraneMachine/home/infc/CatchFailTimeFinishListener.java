/*
 * Callback with no arguments that is fired when a failed-catch timer ends.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public interface CatchFailTimeFinishListener {
    void catchFailTimeFinish();
}
