// Stand-in for the backend endpoints that CommonProto calls on cranegame.example: the room list by
// category, home slides, the home marquee, a room's audience, other users' details and dolls,
// giving dolls away, room services, chat quick phrases and filtered words.
package backend;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Refusal;
import backend.BackendStandIn.Routes;
import backend.Store.Doll;
import backend.Store.Kind;
import backend.Store.Room;
import backend.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendStandIn.map;

final class CommonApi {
    static final String MYWAWA = "/api/mywawa/api";
    static final String ROOM = "/api/room/api";
    static final String SET = "/api/set/api";

    private CommonApi() {
    }

    static void register(Routes r) {
        r.on(MYWAWA, "roomList", CommonApi::roomList);
        r.on("/api/public/", "Home.getHot", c -> map("slide", c.store.config.slides));
        r.on("/api/notice/api", "get_new_notice", CommonApi::marquee);
        r.on(MYWAWA, "game_audience", CommonApi::audience);
        r.on(MYWAWA, "audience_detail", CommonApi::audienceDetail);
        r.on(MYWAWA, "audience_wawa", CommonApi::audienceDolls);
        r.on(MYWAWA, "before_into_room", CommonApi::beforeIntoRoom);
        r.on(MYWAWA, "my_donation_wawa", CommonApi::canGive);
        r.on(MYWAWA, "donation_wawa", CommonApi::give);
        r.config(ROOM, "room_service_text", config -> config.service_texts);
        r.on(ROOM, "room_game_service", CommonApi::service);
        r.config(ROOM, "get_service_switch", config -> config.service_switch);
        r.config(SET, "get_quick", config -> config.quick);
        r.config(SET, "get_keyword", config -> config.keywords);
    }

    static Room room(Call c) {
        Room room = c.store.room(c.need("room_id"));
        if (room == null) throw new Refusal(BackendStandIn.NOT_FOUND, "房间不存在");
        return room;
    }

    static User otherUser(Call c) {
        User u = c.store.userById(c.need("user_id"));
        if (u == null) throw new Refusal(BackendStandIn.NOT_FOUND, "用户不存在");
        return u;
    }

    /** Categories with their rooms, each category's rooms paged by page and size. */
    private static Object roomList(Call c) {
        c.user();
        int page = c.page();
        int size = c.size("size");
        List<Object> list = new ArrayList<>();
        for (Store.Category category : c.store.categories) {
            List<Object> rooms = new ArrayList<>();
            for (Room room : c.store.rooms) {
                if (!room.type_id.equals(category.id)) continue;
                room = c.store.room(room.id);
                Kind kind = c.store.kind(room.kind);
                rooms.add(map("room_name", room.name, "room_id", room.id, "status", room.status, "wawa_type_id", room.kind,
                        "giftname", kind.giftname, "spendcoin", room.spendcoin, "gifticon", kind.gifticon,
                        "label", room.label, "wait_nums", room.queue.size()));
            }
            list.add(map("class_ification_id", category.id, "class_ification_name", category.name,
                    "class_ification_status", category.status, "class_sort", category.sort,
                    "classListData", map("data", Store.page(rooms, page, size),
                            "totalpage", String.valueOf((rooms.size() + size - 1) / size))));
        }
        return list;
    }

    /** Latest catches (type 1) and gifts between users (type 3), newest first. */
    private static Object marquee(Call c) {
        c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Game g : c.store.games) {
            if (g.success == 1) list.add(0, catchNotice(c.store, g));
        }
        for (Doll d : c.store.dolls) {
            if (d.is_receive != 1) continue;
            User from = c.store.userById(d.source_uid);
            User to = c.store.userById(d.user_id);
            list.add(0, map("notice_id", d.id, "user_id", from.id, "avatar_thumb", from.avatar, "user", from.user_nicename,
                    "avatar_thumb2", to.avatar, "user2", to.user_nicename, "to_user_id", to.id, "type", "3",
                    "content", from.user_nicename + " 送给 " + to.user_nicename + " " + c.store.kind(d.kind).giftname,
                    "ctime", d.ctime));
        }
        list.sort((a, b) -> Long.compare((Long) b.get("ctime"), (Long) a.get("ctime")));
        return Store.page(list, 1, 20);
    }

    /** The notice of a catch (type 1, one user), as the marquee lists it and the lobby's type 12 carries it. */
    static Map<String, Object> catchNotice(Store store, Store.Game g) {
        User u = store.userById(g.user_id);
        Kind kind = store.kind(store.room(g.room_id).kind);
        return map("notice_id", g.id, "user_id", u.id, "avatar_thumb", u.avatar, "user", u.user_nicename,
                "type", "1", "content", "抓中了" + kind.giftname, "ctime", g.endtime);
    }

    /**
     * The room's viewers and players, the latest seen first: each user once, with the video of
     * their latest round here. Paged by page and size when the call names a page.
     */
    private static Object audience(Call c) {
        c.user();
        Room room = room(c);
        Map<String, Long> seen = new HashMap<>(room.audience);
        Map<String, String> videos = new HashMap<>();
        for (Store.Game g : c.store.games) {
            if (!g.room_id.equals(room.id)) continue;
            seen.merge(g.user_id, g.ctime, Math::max);
            if (g.video != null) videos.put(g.user_id, g.video);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> entry : seen.entrySet()) {
            User u = c.store.userById(entry.getKey());
            list.add(map("user_id", u.id, "user_nicename", u.user_nicename, "avatar", u.avatar, "ctime", entry.getValue(),
                    "video", videos.get(u.id)));
        }
        list.sort((a, b) -> Long.compare((Long) b.get("ctime"), (Long) a.get("ctime")));
        c.extra.put("total", list.size());
        return c.param("page") == null ? list : Store.page(list, c.page(), c.size("size"));
    }

    private static Object audienceDetail(Call c) {
        c.user();
        User u = otherUser(c);
        return map("user_id", u.id, "user_nicename", u.user_nicename, "avatar", u.avatar, "sex", u.sex,
                "total", caught(c.store, u.id), "ztotal", c.store.dollsOf(u.id, "3").size(), "gtotal", received(c.store, u.id));
    }

    static int caught(Store s, String uid) {
        int n = 0;
        for (Store.Game g : s.games) if (g.user_id.equals(uid) && g.success == 1) n++;
        return n;
    }

    static int received(Store s, String uid) {
        int n = 0;
        for (Doll d : s.dolls) if (d.user_id.equals(uid) && d.is_receive == 1) n++;
        return n;
    }

    private static Object audienceDolls(Call c) {
        c.user();
        User u = otherUser(c);
        List<Object> list = new ArrayList<>();
        for (Doll d : c.store.dollsOf(u.id, null)) {
            Kind kind = c.store.kind(d.kind);
            Store.Game game = d.hid == null ? null : c.store.game(d.hid);
            list.add(map("gifticon", kind.gifticon, "w_id", d.id, "giftname", kind.giftname, "ctime", d.ctime,
                    "status", Integer.parseInt(d.status), "video", game == null ? null : game.video,
                    "is_receive", d.is_receive, "needcoin", kind.needcoin));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    private static Object beforeIntoRoom(Call c) {
        User u = c.user();
        Room room = room(c);
        if (room.max_user > 0 && room.audience.size() >= room.max_user && !room.audience.containsKey(u.id)) {
            throw new Refusal(BackendStandIn.FAILED, "房间人数已满");
        }
        return null;
    }

    private static Object canGive(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Kind, List<Doll>> group : c.store.keptByKind(u.id).entrySet()) {
            Kind kind = group.getKey();
            list.add(map("gifticon", kind.gifticon, "giftname", kind.giftname, "total", String.valueOf(group.getValue().size()),
                    "checkCount", 0, "wawa_id", kind.id));
        }
        return list;
    }

    /** Gives kept dolls ("kindId:count,...") to another user, who receives them as kept dolls. */
    private static Object give(Call c) {
        User u = c.user();
        User to = c.store.userById(c.need("to_user_id"));
        if (to == null) throw new Refusal(BackendStandIn.NOT_FOUND, "用户不存在");
        if (to == u) throw new Refusal(BackendStandIn.FAILED, "不能赠送给自己");
        String message = c.param("msg");
        String wList = c.param("w_list");
        if (wList == null) throw new Refusal(BackendStandIn.MISSING_FIELD, "请选择娃娃");
        for (Doll d : c.store.pickDolls(u.id, wList)) {
            d.status = "3";
            d.msg = message;
            Doll got = c.store.addDoll(to.id, d.kind, d.hid);
            got.is_receive = 1;
            got.source_uid = u.id;
            got.msg = message;
        }
        c.msg = "赠送成功";
        return null;
    }

    /** A room service costs its coins. */
    private static Object service(Call c) {
        User u = c.user();
        Room room = room(c);
        String id = c.need("service_text_id");
        for (Map<String, String> text : c.store.config.service_texts) {
            if (!id.equals(text.get("id"))) continue;
            int coin = Integer.parseInt(text.get("coin"));
            if (u.coin < coin) throw new Refusal(BackendStandIn.NOT_ENOUGH, "娃娃币不足");
            u.coin -= coin;
            c.store.bill(u, "expend", text.get("content"), coin, 0, room.id);
            c.msg = "已通知客服";
            return null;
        }
        throw new Refusal(BackendStandIn.NOT_FOUND, "服务不存在");
    }
}
