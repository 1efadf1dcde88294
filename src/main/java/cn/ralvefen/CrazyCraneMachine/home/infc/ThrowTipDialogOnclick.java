/*
 * Callback for a tip dialog with separate confirm and charge actions.
 */
package cn.ralvefen.CrazyCraneMachine.home.infc;

public interface ThrowTipDialogOnclick {
    void sure();
    void charge();

}
