/*
 * Contract for anything that supplies a sender name and message text.
 */
package cn.ralvefen.CrazyCraneMachine.game.model.intfc;

public interface MessageItem {
    String getName();

    String getMessage();
}
