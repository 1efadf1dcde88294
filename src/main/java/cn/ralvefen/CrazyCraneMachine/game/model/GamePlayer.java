/*
 * Player identity within one game, built from room-info data or from an incoming text message,
 * with each factory returning null for null input. Equality and hashing use only id and gameId.
 * The same user in another game is therefore a different player, while name or avatar changes
 * never alter identity. This lets a player be matched across both data sources.
 */
package cn.ralvefen.CrazyCraneMachine.game.model;

import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;

public class GamePlayer {

    public String id;
    public String gameId;
    public String name;
    public String avatar;

    public GamePlayer() {
    }

    public GamePlayer(String id, String gameId, String name, String avatar) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.avatar = avatar;
    }

    public static GamePlayer from(RoomInfoBean.Info.NowUser user, RoomInfoBean.Info.NowGame game) {
        // A null user yields null, but game is dereferenced whenever user is non-null, so game
        // must then be non-null.
        return user != null ? new GamePlayer(user.id, game.id, user.user_nicename, user.avatar) : null;
    }

    public static GamePlayer from(TextMsg msg) {
        return msg != null ? new GamePlayer(msg.user_id, msg.game_id, msg.name, msg.avatar) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GamePlayer player = (GamePlayer) o;

        // Both id fields must be non-null here, since id is dereferenced without a check; gameId
        // on the next line likewise.
        if (!id.equals(player.id)) {
            return false;
        }
        return gameId.equals(player.gameId);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, keeping equal players in the same hash
        // bucket.
        int result = id.hashCode();
        result = 31 * result + gameId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GamePlayer{" +
                "id='" + id + '\'' +
                ", gameId='" + gameId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
