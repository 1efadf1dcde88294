/*
 * Callback with no arguments that is fired when a successful-catch timer ends.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public interface CatchSucessTimeFinishListener {
    void catchSucessTimeFinish();

}
