/*
 * Share click callback that also inherits replay from ReplayOnckick.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public interface ShareOnclick extends  ReplayOnckick{
    void  share();
}
