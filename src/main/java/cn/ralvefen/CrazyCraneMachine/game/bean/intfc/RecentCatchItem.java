/*
 * Row data read by RecentCatchAdapter; getCatchTime must return Unix seconds.
 */
package cn.ralvefen.CrazyCraneMachine.game.bean.intfc;

public interface RecentCatchItem {
    String getAvatar();

    String getName();

    long getCatchTime();

    String getVideoUrl();
}
