/*
 * Holds a game's id and whether it has finished; only the flag is settable.
 */
package cn.ralvefen.CrazyCraneMachine.game.model;

public class GameStatus {
    String gameId;
    boolean finished;

    public String getGameId() {
        return gameId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
