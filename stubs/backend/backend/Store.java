// Stand-in for the app's server-side data (the real backend's database): users, rooms and their
// categories, dolls (wawa) per user, addresses, recharge orders, bills, game history, notices,
// waybills, the gift and score shop. Held in memory, seeded from seed.json next to this file.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final class User {
        String id, user_login, mobile, user_email, user_pass, user_nicename, avatar, sex, token, tim_uid, tim_pwd,
                code, input_code, signature, birthday, city, province, openid, login_type, androidtoken, last_sign_day;
        long coin, score, create_time, last_login_time, last_active_time;
        int sign_days;
        /** heartbeats received (usercode online) */
        int online_beats;
        Map<String, String> user_setting = new LinkedHashMap<>();
    }

    static final class Category {
        String id, name, status, sort;
    }

    /** A kind of doll: what a room holds and what dolls are grouped by. */
    static final class Kind {
        String id, giftname, gifticon;
        int needcoin;
    }

    static final class Room {
        String id, room_no, name, type_id, kind, fac_id, device_id, mactype, label, move_time, top_time, bgmusic,
                video1_pull, video2_pull, audio_pull, audio_push, game;
        int status, spendcoin, is_to_chat, max_user, gametime, catch_every, grabs;
        long ctime;
        List<String> img = new ArrayList<>();
        List<String> queue = new ArrayList<>();
        Map<String, Long> audience = new LinkedHashMap<>();
    }

    /** Status: 0 kept, 1 waiting to be mailed, 2 shipped, 3 given away, 5 received. */
    static final class Doll {
        String id, user_id, kind, status, hid, source_uid, msg, remarks, express, ex_num;
        long ctime;
        int is_receive;
    }

    static final class Game {
        String id, room_id, user_id, video;
        int coin, success;
        boolean running;
        long ctime, endtime;
        List<String> cmds = new ArrayList<>();
    }

    static final class Address {
        String addr_id, user_id, username, mobile, addr, addr_info;
    }

    /** A recharge order; status "0" unpaid, "1" paid. */
    static final class Order {
        String id, oid, user_id, type, charge_id, money, log, status;
        int coin;
        long ctime;
    }

    static final class Bill {
        String id, uid, type, actiontitle, room_id;
        int totalcoin, givecoin;
        long addtime;
    }

    static final class Notice {
        String notice_id, user_id, title, desc, content;
        long ctime;
        List<String> read = new ArrayList<>();
    }

    /** Status: 1 waiting to ship, 2 shipped, 3 received. */
    static final class Waybill {
        String waybillno, user_id, status, kdname, kdno, uname, phone, addr, addr_info, remark;
        long ctime, fhtime, shtime;
        List<String> dolls = new ArrayList<>();
        List<String> gifts = new ArrayList<>();
    }

    /** A recharge package; presenter packages come with a present. */
    static final class Pack {
        String charge_id, money, name, img, number;
        int bodycoin, give_coin, claw;
        boolean presenter;
    }

    static final class Gift {
        String id, name, img, content, body_name, recharge_level;
        int convert_num, quantity;
        List<String> gift_img = new ArrayList<>();
    }

    /** A gift a user got from the shop; type 1 kept, 2 waiting to be mailed, 3 shipped, 4 received. */
    static final class UserGift {
        String id, user_id, gift_id, type;
        long ctime;
    }

    /** One exchange: data_type 0 dolls for a gift, 1 score for coins. */
    static final class Convert {
        String id, user_id, gift_id;
        int data_type, score, coin, num;
        long ctime;
        List<Map<String, String>> body = new ArrayList<>();
    }

    static final class ScoreRule {
        String id;
        int score, coin, num;
    }

    static final class ScoreLog {
        String id, user_id, type;
        int score;
        long ctime;
    }

    static final class Level {
        String name;
        int exp;
    }

    static final class Config {
        String tcp_host, service_switch, email_status, app_url, faq, agreement, company_name, company_name_en,
                know_pic, know_content, code_config, wawalist_text, score_text, wechat_appid, wechat_partnerid,
                pay_notify_url, upload_url;
        int invite_reward, sign_bonus;
        List<Integer> sign_rewards = new ArrayList<>();
        List<Level> levels = new ArrayList<>();
        List<String> quick = new ArrayList<>(), keywords = new ArrayList<>();
        Map<String, String> version = new LinkedHashMap<>(), rank_status = new LinkedHashMap<>(),
                firstgive = new LinkedHashMap<>();
        List<Map<String, String>> slides = new ArrayList<>(), service_texts = new ArrayList<>(),
                appeal_reasons = new ArrayList<>(), pay_types = new ArrayList<>(), rank_gifts = new ArrayList<>();
    }

    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Kind> kinds = new ArrayList<>();
    List<Room> rooms = new ArrayList<>();
    List<Doll> dolls = new ArrayList<>();
    List<Game> games = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Waybill> waybills = new ArrayList<>();
    List<Pack> packages = new ArrayList<>();
    List<Gift> gifts = new ArrayList<>();
    List<UserGift> user_gifts = new ArrayList<>();
    List<Convert> converts = new ArrayList<>();
    List<ScoreRule> score_rules = new ArrayList<>();
    List<ScoreLog> score_logs = new ArrayList<>();
    List<Map<String, String>> appeals = new ArrayList<>(), feedbacks = new ArrayList<>();
    Config config = new Config();
    /** Verification codes sent, by phone or e-mail: {code, purpose}. */
    Map<String, String[]> codes = new HashMap<>();
    /** Uploaded files (avatars, game videos) by name, served back under /upload/. */
    Map<String, byte[]> uploads = new HashMap<>();
    long seq = 30000;

    static Store load(Path seed) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed), StandardCharsets.UTF_8)) {
            Store store = new Gson().fromJson(reader, Store.class);
            store.shiftTimes();
            return store;
        } catch (Exception e) {
            throw new IllegalStateException("backend seed " + seed + ": " + e, e);
        }
    }

    /**
     * Seed times of 0 or less count back from now (seconds), so the seed stays recent. Lists run
     * oldest first, as the stand-in appends; replies list the newest first.
     */
    private void shiftTimes() {
        long now = now();
        for (User u : users) u.create_time = u.create_time <= 0 ? now + u.create_time : u.create_time;
        for (Room r : rooms) r.ctime = r.ctime <= 0 ? now + r.ctime : r.ctime;
        for (Doll d : dolls) d.ctime = d.ctime <= 0 ? now + d.ctime : d.ctime;
        for (Game g : games) g.ctime = g.ctime <= 0 ? now + g.ctime : g.ctime;
        for (Order o : orders) o.ctime = o.ctime <= 0 ? now + o.ctime : o.ctime;
        for (Bill b : bills) b.addtime = b.addtime <= 0 ? now + b.addtime : b.addtime;
        for (Notice n : notices) n.ctime = n.ctime <= 0 ? now + n.ctime : n.ctime;
        for (UserGift g : user_gifts) g.ctime = g.ctime <= 0 ? now + g.ctime : g.ctime;
        for (Convert c : converts) c.ctime = c.ctime <= 0 ? now + c.ctime : c.ctime;
        for (ScoreLog l : score_logs) l.ctime = l.ctime <= 0 ? now + l.ctime : l.ctime;
        for (Waybill w : waybills) {
            w.ctime = w.ctime <= 0 ? now + w.ctime : w.ctime;
            w.fhtime = w.fhtime < 0 ? now + w.fhtime : w.fhtime;
            w.shtime = w.shtime < 0 ? now + w.shtime : w.shtime;
        }
        for (Game g : games) g.endtime = g.ctime;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- lookups -------------------------------------------------------------------------------

    User userByToken(String token) {
        for (User u : users) if (token != null && token.equals(u.token)) return u;
        return null;
    }

    User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    /** A login is a phone number, an e-mail address or a user id. */
    User userByLogin(String login) {
        for (User u : users) {
            if (login != null && (login.equals(u.mobile) || login.equalsIgnoreCase(String.valueOf(u.user_email))
                    || login.equals(u.user_login) || login.equals(u.id))) {
                return u;
            }
        }
        return null;
    }

    Kind kind(String id) {
        for (Kind k : kinds) if (k.id.equals(id)) return k;
        return null;
    }

    Game game(String id) {
        for (Game g : games) if (g.id.equals(id)) return g;
        return null;
    }

    /** The room, after its running game is ended if it ran past its time without a grab. */
    Room room(String id) {
        for (Room r : rooms) {
            if (r.id.equals(id)) {
                Game g = r.game == null ? null : game(r.game);
                if (g != null && now() > g.ctime + r.gametime + 5) endGame(r, g, false);
                return r;
            }
        }
        return null;
    }

    Doll doll(String id) {
        for (Doll d : dolls) if (d.id.equals(id)) return d;
        return null;
    }

    List<Doll> dollsOf(String uid, String status) {
        List<Doll> list = new ArrayList<>();
        for (Doll d : dolls) {
            if (d.user_id.equals(uid) && (status == null || status.isEmpty() || status.equals(d.status))) list.add(d);
        }
        Collections.reverse(list);
        return list;
    }

    /** The user's kept dolls (status 0) grouped by kind, in kind order. */
    Map<Kind, List<Doll>> keptByKind(String uid) {
        Map<Kind, List<Doll>> groups = new LinkedHashMap<>();
        for (Kind k : kinds) {
            List<Doll> list = new ArrayList<>();
            for (Doll d : dolls) if (d.user_id.equals(uid) && "0".equals(d.status) && k.id.equals(d.kind)) list.add(d);
            if (!list.isEmpty()) groups.put(k, list);
        }
        return groups;
    }

    /** Picks kept dolls for a list "kindId:count,kindId:count"; refuses unknown kinds and short stock. */
    List<Doll> pickDolls(String uid, String wList) {
        Map<Kind, List<Doll>> kept = keptByKind(uid);
        List<Doll> picked = new ArrayList<>();
        for (String item : wList.split(",")) {
            if (item.trim().isEmpty()) continue;
            String[] pair = item.trim().split(":");
            Kind kind = kind(pair[0]);
            int count = BackendStandIn.number(pair.length > 1 ? pair[1] : "1", "w_list");
            List<Doll> have = kind == null ? null : kept.get(kind);
            if (kind == null) throw new BackendStandIn.Refusal(BackendStandIn.NOT_FOUND, "没有这个娃娃: " + pair[0]);
            if (count < 1 || have == null || have.size() < count) {
                throw new BackendStandIn.Refusal(BackendStandIn.NOT_ENOUGH, kind.giftname + " 数量不足");
            }
            picked.addAll(have.subList(0, count));
            have.subList(0, count).clear();
        }
        if (picked.isEmpty()) throw new BackendStandIn.Refusal(BackendStandIn.MISSING_FIELD, "请选择娃娃");
        return picked;
    }

    Doll addDoll(String uid, String kind, String hid) {
        Doll d = new Doll();
        d.id = nextId();
        d.user_id = uid;
        d.kind = kind;
        d.status = "0";
        d.hid = hid;
        d.ctime = now();
        dolls.add(d);
        return d;
    }

    void bill(User u, String type, String title, int total, int give, String roomId) {
        Bill b = new Bill();
        b.id = nextId();
        b.uid = u.id;
        b.type = type;
        b.actiontitle = title;
        b.totalcoin = total;
        b.givecoin = give;
        b.room_id = roomId;
        b.addtime = now();
        bills.add(b);
    }

    void scoreLog(User u, int score, String title) {
        ScoreLog l = new ScoreLog();
        l.id = nextId();
        l.user_id = u.id;
        l.score = score;
        l.type = title;
        l.ctime = now();
        score_logs.add(l);
    }

    /** Ends a round: a grab on every catch_every-th grab of the room catches its doll. */
    void endGame(Room room, Game game, boolean grabbed) {
        boolean caught = false;
        if (grabbed) {
            room.grabs++;
            caught = room.catch_every > 0 && room.grabs % room.catch_every == 0;
        }
        game.running = false;
        game.success = caught ? 1 : 0;
        game.endtime = now();
        room.game = null;
        room.status = 0;
        if (caught) addDoll(game.user_id, room.kind, game.id);
    }

    /** Money paid in (yuan) decides the recharge level. */
    int paidMoney(String uid) {
        int sum = 0;
        for (Order o : orders) if (o.user_id.equals(uid) && "1".equals(o.status)) sum += (int) Double.parseDouble(o.money);
        return sum;
    }

    Level level(String uid) {
        int paid = paidMoney(uid);
        Level level = config.levels.get(0);
        for (Level l : config.levels) if (paid >= l.exp) level = l;
        return level;
    }

    Level nextLevel(String uid) {
        int paid = paidMoney(uid);
        for (Level l : config.levels) if (paid < l.exp) return l;
        return config.levels.get(config.levels.size() - 1);
    }

    /** Credits a paid order. Nothing in the HTTP API calls this: only tests may mark an order paid. */
    void pay(Order o) {
        if ("1".equals(o.status)) return;
        o.status = "1";
        User u = userById(o.user_id);
        u.coin += o.coin;
        for (Pack p : packages) {
            if (p.charge_id.equals(o.charge_id)) bill(u, "income", o.log, p.bodycoin, p.give_coin, null);
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
