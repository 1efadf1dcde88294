// Stand-in for the backend's "my account" endpoints that MineNetWorkHttp calls on crane.example:
// profile (User.getBaseInfo, user.updateFields, user.updateAvatar), my dolls and their mailing,
// game records and appeals, waybills, addresses, messages, feedback, settings texts and sign-in.
package backend;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Refusal;
import backend.BackendStandIn.Routes;
import backend.Store.Address;
import backend.Store.Doll;
import backend.Store.Game;
import backend.Store.Kind;
import backend.Store.Notice;
import backend.Store.User;
import backend.Store.Waybill;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendStandIn.map;

final class MineApi {
    static final String PUBLIC = "/api/public/";
    static final String MYWAWA = "/api/mywawa/api";
    static final String SET = "/api/set/api";
    static final String ADDR = "/api/addr/api";
    static final String WAYBILL = "/api/waybill/api";
    static final String NOTICE = "/api/notice/api";
    /** Profile fields a user may change through user.updateFields. */
    private static final List<String> FIELDS = Arrays.asList("user_nicename", "sex", "signature", "birthday", "city", "province", "androidtoken");

    private MineApi() {
    }

    static void register(Routes r) {
        r.on(PUBLIC, "User.getBaseInfo", MineApi::info);
        r.on(PUBLIC, "user.updateFields", MineApi::updateFields);
        r.on(PUBLIC, "user.updateAvatar", MineApi::updateAvatar);
        r.on(MYWAWA, "get_info", MineApi::dollsTop);
        r.config(MYWAWA, "wawalist_text", config -> config.wawalist_text);
        r.on(MYWAWA, "my", MineApi::myDolls);
        r.on(MYWAWA, "wawa_detail", MineApi::dollDetail);
        r.on(MYWAWA, "get_wawa_list", MineApi::keptDolls);
        r.on(MYWAWA, "set_coin", MineApi::dollsToCoins);
        r.on(MYWAWA, "mail", c -> {
            List<Doll> picked = c.store.pickDolls(c.user().id, c.need("w_list"));
            return wList(picked);
        });
        r.on(MYWAWA, "set_mail", MineApi::mailDolls);
        r.on(MYWAWA, "game_history", MineApi::gameHistory);
        r.on(MYWAWA, "game_detail", MineApi::gameDetail);
        r.config(MYWAWA, "appeal_list", config -> config.appeal_reasons);
        r.on(MYWAWA, "add_appeal", MineApi::appeal);
        r.on(WAYBILL, "waybill_list", MineApi::waybills);
        r.on(WAYBILL, "confirm", MineApi::confirm);
        r.on(ADDR, "addr_list", c -> addresses(c.store, c.user()));
        r.on(ADDR, "addr_add", c -> editAddress(c, null));
        r.on(ADDR, "addr_update", c -> editAddress(c, addressOf(c, c.user(), "addr_id")));
        r.on(ADDR, "addr_del", c -> {
            c.store.addresses.remove(addressOf(c, c.user(), "addr_id"));
            c.msg = "删除成功";
            return new ArrayList<>();
        });
        r.on(NOTICE, "get_notice_list", MineApi::notices);
        r.on(NOTICE, "get_notice_info", MineApi::notice);
        r.on("/api/feedback/api", "feedback", MineApi::feedback);
        r.on(SET, "trans", c -> setting(c, "lan"));
        r.on(SET, "bgmusic", c -> setting(c, "bgmusic"));
        r.on(SET, "yx", c -> setting(c, "yx"));
        r.config(SET, "get_faq", config -> config.faq);
        r.config(SET, "get_user_agreement", config -> config.agreement);
        r.on(SET, "get_company_name", c -> {
            c.user();
            return map("company_name", c.store.config.company_name, "company_name_en", c.store.config.company_name_en);
        });
        r.on(SET, "get_know", c -> {
            c.user();
            return map("pic", c.store.config.know_pic, "content", c.store.config.know_content);
        });
        r.on("/api/sign/api", "sign", MineApi::sign);
    }

    static boolean isFor(Notice n, User u) {
        return "0".equals(n.user_id) || u.id.equals(n.user_id);
    }

    /** Own profile in full; another user's without token and IM login. */
    private static Object info(Call c) {
        User u = c.user();
        User of = c.param("uid") == null ? u : c.store.userById(c.param("uid"));
        if (of == null) throw new Refusal(BackendStandIn.NOT_FOUND, "用户不存在");
        return LoginApi.profile(c.store, of, of == u);
    }

    /** fields is a JSON object of profile fields, e.g. {"user_nicename":"..."} or {"sex":2}. */
    private static Object updateFields(Call c) {
        User u = c.user();
        JsonObject fields;
        try {
            JsonElement parsed = new JsonParser().parse(c.need("fields"));
            fields = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 fields");
        }
        for (String key : fields.keySet()) {
            if (!FIELDS.contains(key)) throw new Refusal(BackendStandIn.FAILED, "不能修改 " + key);
        }
        if (fields.has("user_nicename") && fields.get("user_nicename").getAsString().trim().isEmpty()) {
            throw new Refusal(BackendStandIn.FAILED, "昵称不能为空");
        }
        if (fields.has("sex") && !Arrays.asList("0", "1", "2").contains(fields.get("sex").getAsString())) {
            throw new Refusal(BackendStandIn.FAILED, "参数错误 sex");
        }
        for (String key : fields.keySet()) {
            String value = fields.get(key).getAsString();
            switch (key) {
                case "user_nicename": u.user_nicename = value.trim(); break;
                case "sex": u.sex = value; break;
                case "signature": u.signature = value; break;
                case "birthday": u.birthday = value; break;
                case "city": u.city = value; break;
                case "province": u.province = value; break;
                default: u.androidtoken = value; break;
            }
        }
        c.msg = "修改成功";
        return null;
    }

    private static Object updateAvatar(Call c) {
        User u = c.user();
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) throw new Refusal(BackendStandIn.MISSING_FIELD, "缺少参数 file");
        String name = "avatar_" + u.id + "_" + c.store.nextId() + ".jpg";
        c.store.uploads.put(name, file);
        u.avatar = "http://" + c.host + "/upload/" + name;
        c.msg = "上传成功";
        return map("avatar", u.avatar, "avatar_thumb", u.avatar);
    }

    private static Object dollsTop(Call c) {
        User u = c.user();
        return map("user_id", u.id, "user_nicename", u.user_nicename, "avatar", u.avatar, "sex", u.sex,
                "total", String.valueOf(CommonApi.caught(c.store, u.id)), "ztotal", String.valueOf(c.store.dollsOf(u.id, "3").size()),
                "gtotal", String.valueOf(CommonApi.received(c.store, u.id)), "recharge_level", c.store.level(u.id).name);
    }

    /** My dolls of one status ("" all). The received tab asks for "4": received dolls carry status 5. */
    private static Object myDolls(Call c) {
        User u = c.user();
        String status = c.param("status");
        List<Object> list = new ArrayList<>();
        for (Doll d : c.store.dollsOf(u.id, "4".equals(status) ? "5" : status)) {
            Kind kind = c.store.kind(d.kind);
            Game game = d.hid == null ? null : c.store.game(d.hid);
            list.add(map("ctime", String.valueOf(d.ctime), "w_id", d.id, "gifticon", kind.gifticon, "giftname", kind.giftname,
                    "status", d.status, "needcoin", String.valueOf(kind.needcoin), "is_receive", d.is_receive,
                    "video", game == null ? null : game.video));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    private static Doll myDoll(Call c, User u) {
        Doll d = c.store.doll(c.need("wawa_id"));
        if (d == null || !d.user_id.equals(u.id)) throw new Refusal(BackendStandIn.NOT_FOUND, "娃娃不存在");
        return d;
    }

    private static Object dollDetail(Call c) {
        User u = c.user();
        Doll d = myDoll(c, u);
        Kind kind = c.store.kind(d.kind);
        User from = d.source_uid == null ? null : c.store.userById(d.source_uid);
        int same = 0;
        for (Doll each : c.store.dollsOf(u.id, d.status)) if (each.kind.equals(d.kind)) same++;
        return map("id", d.id, "gifticon", kind.gifticon, "giftname", kind.giftname, "status", d.status,
                "remarks", d.remarks, "ex_num", d.ex_num, "ctime", String.valueOf(d.ctime), "express", d.express,
                "msg", d.msg, "is_receive", String.valueOf(d.is_receive), "ori_id", d.hid, "nums", same,
                "source", from == null ? null : map("uid", from.id, "user_nicename", from.user_nicename, "avatar_thumb", from.avatar));
    }

    /** Kept dolls by kind, for exchanging to coins (type 1) or mailing (type 2). */
    private static Object keptDolls(Call c) {
        User u = c.user();
        String type = c.need("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 type");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Kind, List<Doll>> group : c.store.keptByKind(u.id).entrySet()) {
            Kind kind = group.getKey();
            list.add(map("total", String.valueOf(group.getValue().size()), "gifticon", kind.gifticon, "giftname", kind.giftname,
                    "needcoin", String.valueOf(kind.needcoin), "wawa_id", kind.id, "checkCount", 0));
        }
        return list;
    }

    /** The picked dolls again as a w_list, "kindId:count,...". */
    private static String wList(List<Doll> dolls) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Doll d : dolls) counts.merge(d.kind, 1, Integer::sum);
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, Integer> e : counts.entrySet()) list.append(list.length() > 0 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
        return list.toString();
    }

    /** Exchanged dolls leave the backpack; each pays its kind's needcoin. */
    private static Object dollsToCoins(Call c) {
        User u = c.user();
        int coins = 0;
        for (Doll d : c.store.pickDolls(u.id, c.need("w_list"))) {
            coins += c.store.kind(d.kind).needcoin;
            c.store.dolls.remove(d);
        }
        u.coin += coins;
        c.store.bill(u, "income", "娃娃兑换娃娃币", coins, 0, null);
        c.msg = "兑换成功，获得" + coins + "娃娃币";
        return null;
    }

    /** A waybill for dolls or shop gifts, waiting to ship to one of the user's addresses. */
    static Waybill waybill(Store s, User u, Address a, String remark) {
        Waybill w = new Waybill();
        w.waybillno = "WB" + s.nextId();
        w.user_id = u.id;
        w.status = "1";
        w.uname = a.username;
        w.phone = a.mobile;
        w.addr = a.addr;
        w.addr_info = a.addr_info;
        w.remark = remark;
        w.ctime = Store.now();
        s.waybills.add(w);
        return w;
    }

    /** One of the user's addresses, by the id in the given param. */
    static Address addressOf(Call c, User u, String param) {
        String id = c.need(param);
        for (Address a : c.store.addresses) if (a.addr_id.equals(id) && a.user_id.equals(u.id)) return a;
        throw new Refusal(BackendStandIn.NOT_FOUND, "地址不存在");
    }

    private static Object mailDolls(Call c) {
        User u = c.user();
        Address a = addressOf(c, u, "addr_id");
        List<Doll> picked = c.store.pickDolls(u.id, c.need("w_list"));
        Waybill w = waybill(c.store, u, a, c.param("remark"));
        for (Doll d : picked) {
            d.status = "1";
            d.remarks = w.remark;
            w.dolls.add(d.id);
        }
        c.msg = "申请邮寄成功";
        return null;
    }

    private static Object gameHistory(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Game g : c.store.games) {
            if (g.user_id.equals(u.id) && !g.running) list.add(0, gameMap(c.store, g));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    private static Map<String, Object> gameMap(Store s, Game g) {
        Kind kind = s.kind(s.room(g.room_id).kind);
        return map("user_id", g.user_id, "room_id", g.room_id, "hid", g.id, "name", kind.giftname, "img", kind.gifticon,
                "success", String.valueOf(g.success), "ctime", String.valueOf(g.ctime), "video", g.video);
    }

    private static Game myGame(Call c, User u) {
        Game g = c.store.game(c.need("hid"));
        if (g == null || !g.user_id.equals(u.id) || g.running) throw new Refusal(BackendStandIn.NOT_FOUND, "游戏记录不存在");
        return g;
    }

    private static Object gameDetail(Call c) {
        return gameMap(c.store, myGame(c, c.user()));
    }

    /** An appeal names one or more reasons ("id1,id2"), once per game. */
    private static Object appeal(Call c) {
        User u = c.user();
        Game g = myGame(c, u);
        String reasons = c.need("appeal_type");
        for (String id : reasons.split(",")) {
            boolean known = false;
            for (Map<String, String> reason : c.store.config.appeal_reasons) known |= reason.get("id").equals(id.trim());
            if (!known) throw new Refusal(BackendStandIn.NOT_FOUND, "申诉理由不存在");
        }
        for (Map<String, String> appeal : c.store.appeals) {
            if (appeal.get("hid").equals(g.id)) throw new Refusal(BackendStandIn.FAILED, "已经申诉过了");
        }
        Map<String, String> appeal = new LinkedHashMap<>();
        appeal.put("hid", g.id);
        appeal.put("user_id", u.id);
        appeal.put("appeal_type", reasons);
        c.store.appeals.add(appeal);
        c.msg = "申诉已提交";
        return null;
    }

    private static Object waybills(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Waybill w : c.store.waybills) {
            if (!w.user_id.equals(u.id)) continue;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String id : w.dolls) counts.merge(c.store.kind(c.store.doll(id).kind).giftname, 1, Integer::sum);
            for (String id : w.gifts) counts.merge(ShopApi.gift(c.store, ShopApi.userGift(c.store, id).gift_id).name, 1, Integer::sum);
            List<Object> goods = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) goods.add(map("name", e.getKey(), "num", e.getValue()));
            list.add(0, map("waybill_id", w.waybillno, "waybillno", w.waybillno, "status", w.status, "kdno", w.kdno,
                    "kdname", w.kdname, "fhtime", w.fhtime == 0 ? null : String.valueOf(w.fhtime), "ctime", String.valueOf(w.ctime),
                    "shtime", w.shtime == 0 ? null : String.valueOf(w.shtime), "addr", w.addr, "addr_info", w.addr_info,
                    "remark", w.remark, "uname", w.uname, "phone", w.phone, "goods", goods));
        }
        return Store.page(list, c.page(), c.size("pagesize"));
    }

    /** Confirms a shipped waybill received: its dolls and gifts become received. */
    private static Object confirm(Call c) {
        User u = c.user();
        String number = c.need("waybillno");
        for (Waybill w : c.store.waybills) {
            if (!w.waybillno.equals(number) || !w.user_id.equals(u.id)) continue;
            if (!"2".equals(w.status)) throw new Refusal(BackendStandIn.FAILED, "3".equals(w.status) ? "已经确认收货" : "运单尚未发货");
            w.status = "3";
            w.shtime = Store.now();
            for (String id : w.dolls) c.store.doll(id).status = "5";
            for (String id : w.gifts) ShopApi.userGift(c.store, id).type = "4";
            c.msg = "已确认收货";
            return null;
        }
        throw new Refusal(BackendStandIn.NOT_FOUND, "运单不存在");
    }

    private static Object addresses(Store s, User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : s.addresses) if (a.user_id.equals(u.id)) list.add(a);
        List<Object> data = new ArrayList<>();
        for (Address a : list) data.add(map("addr_id", a.addr_id, "username", a.username, "mobile", a.mobile, "addr", a.addr, "addr_info", a.addr_info));
        return data;
    }

    private static Object editAddress(Call c, Address existing) {
        User u = c.user();
        String name = c.need("username");
        String mobile = c.need("mobile");
        String addr = c.need("addr");
        String info = c.need("addr_info");
        if (!mobile.matches("\\d{8}|\\d{11}")) throw new Refusal(BackendStandIn.FAILED, "手机号格式错误");
        Address a = existing;
        if (a == null) {
            a = new Address();
            a.addr_id = c.store.nextId();
            a.user_id = u.id;
            c.store.addresses.add(a);
        }
        a.username = name;
        a.mobile = mobile;
        a.addr = addr;
        a.addr_info = info;
        c.msg = existing == null ? "添加成功" : "修改成功";
        List<Object> data = new ArrayList<>();
        data.add(map("addr_id", a.addr_id));
        return data;
    }

    private static Object notices(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Notice n : c.store.notices) {
            if (!isFor(n, u)) continue;
            boolean read = n.read.contains(u.id);
            list.add(0, map("notice_id", n.notice_id, "user_id", n.user_id, "title", n.title, "status", read ? "1" : "0",
                    "status_name", read ? "已读" : "未读", "desc", n.desc, "ctime", String.valueOf(n.ctime)));
        }
        return Store.page(list, c.page(), c.size("pagesize"));
    }

    /** Reading a message marks it read for this user. */
    private static Object notice(Call c) {
        User u = c.user();
        String id = c.need("id");
        for (Notice n : c.store.notices) {
            if (!n.notice_id.equals(id) || !isFor(n, u)) continue;
            if (!n.read.contains(u.id)) n.read.add(u.id);
            return map("notice_id", n.notice_id, "user_id", n.user_id, "title", n.title, "status", "1",
                    "content", n.content, "ctime", String.valueOf(n.ctime), "desc", n.desc);
        }
        throw new Refusal(BackendStandIn.NOT_FOUND, "消息不存在");
    }

    private static Object feedback(Call c) {
        User u = c.user();
        Map<String, String> feedback = new LinkedHashMap<>();
        feedback.put("user_id", u.id);
        for (String key : Arrays.asList("content", "contact")) feedback.put(key, c.need(key));
        for (String key : Arrays.asList("version", "appversion", "model")) feedback.put(key, c.param(key));
        c.store.feedbacks.add(feedback);
        c.msg = "感谢您的反馈";
        return null;
    }

    /** Settings are "1" on or "2" off (lan: "1" Chinese, "2" English). */
    private static Object setting(Call c, String key) {
        User u = c.user();
        String type = c.need("type");
        if (!"1".equals(type) && !"2".equals(type)) throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 type");
        u.user_setting.put(key, type);
        c.msg = "设置成功";
        return null;
    }

    /** Once a day; consecutive days climb the reward table, a missed day starts it again. */
    private static Object sign(Call c) {
        User u = c.user();
        String today = Store.today();
        if (today.equals(u.last_sign_day)) throw new Refusal(BackendStandIn.FAILED, "今天已经签到过了");
        boolean streak = LocalDate.now().minusDays(1).toString().equals(u.last_sign_day);
        u.sign_days = streak ? u.sign_days + 1 : 1;
        u.last_sign_day = today;
        List<Integer> rewards = c.store.config.sign_rewards;
        int coins = rewards.get((u.sign_days - 1) % rewards.size());
        u.coin += coins;
        u.score += c.store.config.sign_bonus;
        c.store.bill(u, "income", "签到奖励", coins, 0, null);
        c.store.scoreLog(u, c.store.config.sign_bonus, "签到奖励");
        c.msg = "签到成功";
        return String.valueOf(coins);
    }
}
