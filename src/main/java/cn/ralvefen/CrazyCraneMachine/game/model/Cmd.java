/*
 * Crane control commands; each constant caches its lowercase name, e.g. GRAB gives "grab".
 */
package cn.ralvefen.CrazyCraneMachine.game.model;

public enum Cmd {

    STOP, LEFT, RIGHT, UP, DOWN, GRAB;

    private String cmd;

    Cmd() {
        cmd = this.name().toLowerCase();
    }

    public String getCmd() {
        return cmd;
    }
}
