/*
 * Lets a view show a share dialog for the given URL.
 */
package cn.ralvefen.CrazyCraneMachine.base.share;

public interface ShareDialogAction {
    void showShareDialog(String url);
}
