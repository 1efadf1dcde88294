/*
 * Click callback that asks the caller to start another round.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public  interface  ReplayOnckick {
    void replay();
}
