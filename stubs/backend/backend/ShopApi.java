// Stand-in for the backend's shop endpoints that MineNetWorkHttp calls on crane.example:
// index.php?g=Api&m=Record&a=api (recharge packages and orders, bills, recharge level, the gift
// shop paid in dolls), /api/scoreconvert/api (score for coins) and index.php/Api/Ranking/*.
// A recharge only creates an unpaid order: no payment service is stood in for, nothing pays it.
package backend;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Refusal;
import backend.BackendStandIn.Routes;
import backend.Store.Convert;
import backend.Store.Doll;
import backend.Store.Gift;
import backend.Store.Kind;
import backend.Store.Order;
import backend.Store.Pack;
import backend.Store.User;
import backend.Store.UserGift;
import backend.Store.Waybill;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendStandIn.map;

final class ShopApi {
    static final String RECORD = "/index.php";
    static final String SCORE = "/api/scoreconvert/api";
    static final String RANKING = "/index.php/Api/Ranking/";

    private ShopApi() {
    }

    static void register(Routes r) {
        r.on(RECORD, "gold", ShopApi::packages);
        r.config(RECORD, "get_paytype_list", config -> config.pay_types);
        r.on(RECORD, "recharge", ShopApi::recharge);
        r.on(RECORD, "recordList", ShopApi::orders);
        r.on(RECORD, "recordDetails", c -> order(c.store, myOrder(c)));
        r.on(RECORD, "bodyBill", ShopApi::bills);
        r.on(RECORD, "get_recharge_level", c -> {
            User u = c.user();
            return map("recharge_level", c.store.level(u.id).name, "recharge_level_exp", (float) c.store.paidMoney(u.id),
                    "diff_exp", (float) c.store.nextLevel(u.id).exp);
        });
        r.on(RECORD, "giftConverList", ShopApi::gifts);
        r.on(RECORD, "giftDetails", ShopApi::giftDetails);
        r.on(RECORD, "sameGfitList", ShopApi::sameGift);
        r.on(RECORD, "bodyNum", ShopApi::bodyNum);
        r.on(RECORD, "giftConvert", ShopApi::giftConvert);
        r.on(RECORD, "giftList", ShopApi::myGifts);
        r.on(RECORD, "mailGift", ShopApi::mailGifts);
        r.on(RECORD, "convertList", ShopApi::converts);
        r.on(RECORD, "convertNum", ShopApi::convertNum);
        r.on(SCORE, "score_convert_list", c -> {
            c.user();
            return Store.page(c.store.score_rules, c.page(), c.size("size"));
        });
        r.on(SCORE, "score_convert", ShopApi::scoreConvert);
        r.on(SCORE, "score_convert_record", ShopApi::scoreRecord);
        r.on(RANKING + "returnRankStatus", "seniory_list", c -> {
            ranked(c);
            c.user();
            return c.store.config.rank_status;
        });
        r.on(RANKING + "Ranking", "seniory_gift_list", ShopApi::ranking);
        r.on(RANKING + "getGiftInfo", "seniory_gift_detail", c -> {
            ranked(c);
            c.user();
            return rankGifts(c.store, c.need("type"), c.need("status"));
        });
    }

    /** The ranking replies use "status" and "result" for the envelope's code and data. */
    private static void ranked(Call c) {
        c.codeKey = "status";
        c.dataKey = "result";
    }

    static Gift gift(Store s, String id) {
        for (Gift g : s.gifts) if (g.id.equals(id)) return g;
        throw new Refusal(BackendStandIn.NOT_FOUND, "礼品不存在");
    }

    static UserGift userGift(Store s, String id) {
        for (UserGift g : s.user_gifts) if (g.id.equals(id)) return g;
        return null;
    }

    private static Object packages(Call c) {
        User u = c.user();
        boolean paidBefore = c.store.paidMoney(u.id) > 0;
        List<Object> charge = new ArrayList<>();
        List<Object> presenter = new ArrayList<>();
        for (Pack p : c.store.packages) {
            if (p.presenter) {
                presenter.add(map("charge_id", p.charge_id, "img", p.img, "name", p.name, "number", p.number, "money", p.money,
                        "bodyCoin", String.valueOf(p.bodycoin), "claw", String.valueOf(p.claw), "give_coin", String.valueOf(p.give_coin)));
            } else {
                charge.add(map("charge_id", p.charge_id, "money", p.money, "bodycoin", String.valueOf(p.bodycoin),
                        "claw", String.valueOf(p.claw), "give_coin", p.give_coin));
            }
        }
        return map("coin", String.valueOf(u.coin), "user_id", u.id, "firstgive", paidBefore ? null : c.store.config.firstgive,
                "presenter", presenter, "charge", charge);
    }

    /** Creates an unpaid order for a package and answers what the pay type's client needs to pay it. */
    private static Object recharge(Call c) {
        User u = c.user();
        String packId = c.need("coin_id");
        String type = c.need("type");
        Pack pack = null;
        for (Pack p : c.store.packages) if (p.charge_id.equals(packId)) pack = p;
        if (pack == null) throw new Refusal(BackendStandIn.NOT_FOUND, "充值套餐不存在");
        boolean payable = false;
        for (Map<String, String> payType : c.store.config.pay_types) payable |= type.equals(payType.get("id"));
        if (!payable) throw new Refusal(BackendStandIn.FAILED, "不支持的支付方式");
        Order o = new Order();
        o.id = c.store.nextId();
        o.oid = "CZ" + o.id;
        o.user_id = u.id;
        o.type = type;
        o.charge_id = pack.charge_id;
        o.money = pack.money;
        o.coin = pack.bodycoin + pack.give_coin;
        o.log = "充值" + pack.bodycoin + "娃娃币";
        o.status = "0";
        o.ctime = Store.now();
        c.store.orders.add(o);
        c.msg = "下单成功";
        String nonce = UUID.randomUUID().toString().replace("-", "");
        switch (type) {
            case "1":
                // The paySign here is only an MD5 of the order number and the nonce, and the
                // prepayid is the order's own number rather than one issued by WeChat Pay. A real
                // WeChat Pay client would therefore reject this request.
                return map("appid", c.store.config.wechat_appid, "noncestr", nonce, "package", "Sign=WXPay",
                        "paySign", md5(o.oid + nonce), "partnerid", c.store.config.wechat_partnerid, "prepayid", o.oid,
                        "timestamp", String.valueOf(o.ctime));
            case "2":
                return map("paycode", "out_trade_no=" + o.oid + "&total_amount=" + o.money + "&subject=" + o.log);
            default:
                return map("oid", o.oid, "notifyurl", c.store.config.pay_notify_url, "money", o.money);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object orders(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Order o : c.store.orders) if (o.user_id.equals(u.id)) list.add(0, order(c.store, o));
        return Store.page(list, c.page(), c.size("size"));
    }

    private static Order myOrder(Call c) {
        User u = c.user();
        String oid = c.need("o_id");
        for (Order o : c.store.orders) if (o.oid.equals(oid) && o.user_id.equals(u.id)) return o;
        throw new Refusal(BackendStandIn.NOT_FOUND, "订单不存在");
    }

    private static Map<String, Object> order(Store s, Order o) {
        return map("id", o.id, "user_id", o.user_id, "type", o.type, "oid", o.oid, "money", o.money, "log", o.log,
                "ctime", String.valueOf(o.ctime), "status", o.status, "coin", String.valueOf(o.coin));
    }

    private static Object bills(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Store.Bill b : c.store.bills) {
            if (!b.uid.equals(u.id)) continue;
            list.add(0, map("id", b.id, "uid", b.uid, "totalcoin", String.valueOf(b.totalcoin), "type", b.type,
                    "action", b.type, "givecoin", b.givecoin, "addtime", String.valueOf(b.addtime),
                    "actiontitle", b.actiontitle, "room_id", b.room_id));
        }
        return map("coin", String.valueOf(u.coin), "list", Store.page(list, c.page(), c.size("size")));
    }

    private static Object gifts(Call c) {
        c.user();
        List<Object> list = new ArrayList<>();
        for (Gift g : c.store.gifts) {
            list.add(map("id", g.id, "name", g.name, "convert_num", String.valueOf(g.convert_num),
                    "quantity", String.valueOf(g.quantity), "recharge_level", g.recharge_level, "img", g.img));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    private static Object giftDetails(Call c) {
        c.user();
        Gift g = gift(c.store, c.need("gift_id"));
        return map("id", g.id, "name", g.name, "body_name", g.body_name, "content", g.content,
                "convert_num", String.valueOf(g.convert_num), "gift_img", g.gift_img);
    }

    /** Who exchanged this gift, latest first. */
    private static Object sameGift(Call c) {
        c.user();
        Gift g = gift(c.store, c.need("gift_id"));
        List<Object> list = new ArrayList<>();
        for (Convert x : c.store.converts) {
            if (x.data_type != 0 || !g.id.equals(x.gift_id)) continue;
            User u = c.store.userById(x.user_id);
            list.add(0, map("user_id", u.id, "user_nicename", u.user_nicename, "ctime", String.valueOf(x.ctime), "avatar", u.avatar));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    /** The user's kept dolls by kind, to pay a gift with. */
    private static Object bodyNum(Call c) {
        User u = c.user();
        Gift g = gift(c.store, c.need("gift_id"));
        List<Object> body = new ArrayList<>();
        for (Map.Entry<Kind, List<Doll>> group : c.store.keptByKind(u.id).entrySet()) {
            Kind kind = group.getKey();
            body.add(map("body_name", kind.giftname, "body_img", kind.gifticon, "body_id", kind.id,
                    "count", group.getValue().size(), "checkCount", 0));
        }
        return map("convert_num", String.valueOf(g.convert_num), "gfit_img", g.img, "gfit_name", g.name, "gfit_id", g.id,
                "user_id", u.id, "body", body);
    }

    /**
     * Pays a gift with exactly convert_num kept dolls, named either as w_list ("kindId:count,...")
     * or as body_id and body_num (parallel comma lists of kind ids and counts).
     */
    private static Object giftConvert(Call c) {
        User u = c.user();
        Gift g = gift(c.store, c.need("gift_id"));
        String wList = c.param("w_list");
        if (wList == null) {
            String[] kinds = c.need("body_id").split(",");
            String[] counts = c.need("body_num").split(",");
            if (kinds.length != counts.length) throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 body_num");
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < kinds.length; i++) list.append(i > 0 ? "," : "").append(kinds[i].trim()).append(':').append(counts[i].trim());
            wList = list.toString();
        }
        if (g.quantity <= 0) throw new Refusal(BackendStandIn.NOT_ENOUGH, "礼品已兑完");
        List<Doll> picked = c.store.pickDolls(u.id, wList);
        if (picked.size() != g.convert_num) throw new Refusal(BackendStandIn.FAILED, "需要" + g.convert_num + "个娃娃");
        Convert x = new Convert();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Doll d : picked) {
            counts.merge(d.kind, 1, Integer::sum);
            c.store.dolls.remove(d);
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, String> part = new LinkedHashMap<>();
            part.put("body_name", c.store.kind(e.getKey()).giftname);
            part.put("body_num", String.valueOf(e.getValue()));
            part.put("body_id", e.getKey());
            x.body.add(part);
        }
        g.quantity--;
        UserGift mine = new UserGift();
        mine.id = c.store.nextId();
        mine.user_id = u.id;
        mine.gift_id = g.id;
        mine.type = "1";
        mine.ctime = Store.now();
        c.store.user_gifts.add(mine);
        x.id = c.store.nextId();
        x.user_id = u.id;
        x.gift_id = g.id;
        x.num = 1;
        x.ctime = mine.ctime;
        c.store.converts.add(x);
        c.msg = "兑换成功";
        return null;
    }

    private static Object myGifts(Call c) {
        User u = c.user();
        String type = c.param("type");
        List<Object> list = new ArrayList<>();
        for (UserGift mine : c.store.user_gifts) {
            if (!mine.user_id.equals(u.id) || (type != null && !type.equals(mine.type))) continue;
            Gift g = gift(c.store, mine.gift_id);
            list.add(0, map("id", mine.id, "user_id", u.id, "gift_id", g.id, "name", g.name, "img", g.img,
                    "type", mine.type, "ctime", String.valueOf(mine.ctime)));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    /** Mails kept shop gifts (gift_id: comma list of the user's gift ids); answers the waybill number. */
    private static Object mailGifts(Call c) {
        User u = c.user();
        Store.Address a = MineApi.addressOf(c, u, "address_id");
        List<UserGift> picked = new ArrayList<>();
        for (String id : c.need("gift_id").split(",")) {
            UserGift mine = userGift(c.store, id.trim());
            if (mine == null || !mine.user_id.equals(u.id)) throw new Refusal(BackendStandIn.NOT_FOUND, "礼品不存在");
            if (!"1".equals(mine.type)) throw new Refusal(BackendStandIn.FAILED, "礼品已在邮寄中");
            picked.add(mine);
        }
        Waybill w = MineApi.waybill(c.store, u, a, c.param("remark"));
        for (UserGift mine : picked) {
            mine.type = "2";
            w.gifts.add(mine.id);
        }
        c.msg = "申请邮寄成功";
        return w.waybillno;
    }

    private static Object converts(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Convert x : c.store.converts) {
            if (!x.user_id.equals(u.id)) continue;
            Gift g = x.data_type == 0 ? gift(c.store, x.gift_id) : null;
            list.add(0, map("name", g == null ? null : g.name, "img", g == null ? null : g.img, "type", String.valueOf(x.data_type),
                    "user_id", u.id, "id", x.id, "ctime", String.valueOf(x.ctime), "gift_id", x.gift_id,
                    "number", String.valueOf(x.num), "coin", String.valueOf(x.coin), "data_type", x.data_type,
                    "num", String.valueOf(x.num), "score", String.valueOf(x.score), "body", x.body));
        }
        return Store.page(list, c.page(), c.size("size"));
    }

    /** How many kept dolls the user has (body_num) and how many shop gifts they would pay (number). */
    private static Object convertNum(Call c) {
        User u = c.user();
        int kept = c.store.dollsOf(u.id, "0").size();
        int affordable = 0;
        for (Gift g : c.store.gifts) if (g.quantity > 0 && g.convert_num <= kept) affordable++;
        return map("avatar", u.avatar, "id", u.id, "name", u.user_nicename, "body_num", kept, "number", affordable, "sex", u.sex);
    }

    /** Score for coins by a rule; num is how many more times the rule can be used. */
    private static Object scoreConvert(Call c) {
        User u = c.user();
        String id = c.need("rules_id");
        for (Store.ScoreRule rule : c.store.score_rules) {
            if (!rule.id.equals(id)) continue;
            if (rule.num <= 0) throw new Refusal(BackendStandIn.NOT_ENOUGH, "已兑完");
            if (u.score < rule.score) throw new Refusal(BackendStandIn.NOT_ENOUGH, "积分不足");
            rule.num--;
            u.score -= rule.score;
            u.coin += rule.coin;
            c.store.scoreLog(u, -rule.score, "兑换" + rule.coin + "娃娃币");
            c.store.bill(u, "income", "积分兑换", rule.coin, 0, null);
            Convert x = new Convert();
            x.id = c.store.nextId();
            x.user_id = u.id;
            x.data_type = 1;
            x.score = rule.score;
            x.coin = rule.coin;
            x.num = 1;
            x.ctime = Store.now();
            c.store.converts.add(x);
            c.msg = "兑换成功";
            return null;
        }
        throw new Refusal(BackendStandIn.NOT_FOUND, "兑换规则不存在");
    }

    private static Object scoreRecord(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Store.ScoreLog l : c.store.score_logs) {
            if (l.user_id.equals(u.id)) list.add(0, map("id", l.id, "user_id", u.id, "score", l.score, "type", l.type, "ctime", String.valueOf(l.ctime)));
        }
        return map("text", c.store.config.score_text, "score", String.valueOf(u.score), "data", Store.page(list, c.page(), c.size("size")));
    }

    /**
     * The board for a period (type 1 all time, 2 last 30 days, 3 last 7 days) by catches
     * (status 2) or by money recharged (status 1), with its prizes.
     */
    private static Object ranking(Call c) {
        ranked(c);
        c.user();
        String type = c.need("type");
        String status = c.need("status");
        long since = "2".equals(type) ? Store.now() - 30 * 86400L : "3".equals(type) ? Store.now() - 7 * 86400L : 0;
        Map<User, Integer> totals = new LinkedHashMap<>();
        for (User u : c.store.users) {
            int total = 0;
            if ("2".equals(status)) {
                for (Store.Game g : c.store.games) if (g.user_id.equals(u.id) && g.success == 1 && g.endtime >= since) total++;
            } else {
                for (Order o : c.store.orders) {
                    if (o.user_id.equals(u.id) && "1".equals(o.status) && o.ctime >= since) total += (int) Double.parseDouble(o.money);
                }
            }
            if (total > 0) totals.put(u, total);
        }
        List<Map.Entry<User, Integer>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> board = new ArrayList<>();
        for (Map.Entry<User, Integer> e : Store.page(sorted, 1, 10)) {
            User u = e.getKey();
            board.add(map("user_id", u.id, "user_nicename", u.user_nicename, "avatar", u.avatar, "avatar_thumb", u.avatar,
                    "numb", String.valueOf(e.getValue())));
        }
        return map("paihangbang", board, "giftlist", rankGifts(c.store, type, status));
    }

    /** A board's four prizes; a prize without type or status is offered on every board. */
    private static List<Map<String, String>> rankGifts(Store s, String type, String status) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> prize : s.config.rank_gifts) {
            if (!type.equals(prize.getOrDefault("type", type)) || !status.equals(prize.getOrDefault("status", status))) continue;
            Map<String, String> copy = new LinkedHashMap<>(prize);
            copy.put("type", type);
            copy.put("status", status);
            list.add(copy);
        }
        return list;
    }
}
