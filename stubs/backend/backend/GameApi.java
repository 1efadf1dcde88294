// Stand-in for the backend's room endpoints that GameProto calls on api.example (room info, the
// wait queue, starting a paid round, claw commands, video upload, leaving) and for the crane
// machines' TCP command port: it reads the app's signed JSON commands, and a grab (sent, or made by
// the machine itself when the round's time runs out) ends the round, and the backend tells the
// room's IM group the result (type 10; Lobby tells the next in the queue it is their turn). The
// machines' cameras are not stood in for.
package backend;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Refusal;
import backend.BackendStandIn.Routes;
import backend.Store.Game;
import backend.Store.Kind;
import backend.Store.Room;
import backend.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonStreamParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import static backend.BackendStandIn.map;

final class GameApi {
    static final String ROOM = "/api/room/api";
    static final List<String> COMMANDS = Arrays.asList("stop", "left", "right", "up", "down", "grab");
    /** The salt the machines check a command's sign with: the one the app's CmdSender signs with. */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final ScheduledExecutorService MACHINE_CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-machine-clock");
        t.setDaemon(true);
        return t;
    });

    private GameApi() {
    }

    static void register(Routes r) {
        r.on(ROOM, "room_info", GameApi::roomInfo);
        r.on(ROOM, "room_history", GameApi::history);
        r.on(ROOM, "roomwait_edit", GameApi::book);
        r.on(ROOM, "room_game_start", GameApi::start);
        r.on(ROOM, "room_game_cmd", GameApi::command);
        r.on(ROOM, "room_video_upload", GameApi::uploadVideo);
        r.on(ROOM, "exit_room", c -> {
            User u = c.user();
            CommonApi.room(c).audience.remove(u.id);
            return null;
        });
        r.on(ROOM, "room_game_cancel", c -> {
            User u = c.user();
            CommonApi.room(c).queue.remove(u.id);
            return null;
        });
    }

    /**
     * The room as the user sees it; asking for it enters its audience. my_wait_rownum is the
     * user's row in the wait queue, where a running round holds row 1 (so a booked user waiting
     * for it is row 2 or later); a free room with nobody waiting is row 1 for everyone.
     */
    private static Object roomInfo(Call c) {
        User u = c.user();
        Room room = CommonApi.room(c);
        room.audience.remove(u.id);
        room.audience.put(u.id, Store.now());
        Kind kind = c.store.kind(room.kind);
        Game game = room.game == null ? null : c.store.game(room.game);
        User player = game == null ? null : c.store.userById(game.user_id);
        int row = room.queue.indexOf(u.id) + 1;
        if (row > 0 && game != null) row++;
        if (row == 0 && game == null && room.queue.isEmpty() && room.status == 0) row = 1;
        int caught = 0;
        int played = 0;
        for (Game g : c.store.games) {
            if (!g.room_id.equals(room.id)) continue;
            played++;
            caught += g.success;
        }
        return map("id", room.id, "room_no", room.room_no, "device_id", room.device_id, "type_id", room.type_id,
                "status", String.valueOf(room.status), "user_id", player == null ? null : player.id, "room_name", room.name,
                "ctime", String.valueOf(room.ctime), "fac_id", room.fac_id, "spendcoin", room.spendcoin,
                "needcoin", kind.needcoin, "audio_pull", room.audio_pull, "video1_pull", room.video1_pull,
                "video2_pull", room.video2_pull, "audio_push", room.audio_push, "gifticon", kind.gifticon,
                "giftname", kind.giftname, "count", String.valueOf(played), "zhuazhong_count", String.valueOf(caught),
                "claw_count", String.valueOf(room.grabs), "bgmusic", room.bgmusic, "is_to_chat", room.is_to_chat,
                "max_user", String.valueOf(room.max_user),
                "now_user", player == null ? null : map("id", player.id, "avatar", player.avatar,
                        "user_nicename", player.user_nicename, "avatar_thumb", player.avatar),
                "my_wait_rownum", row, "front_wait_num", row > 0 ? row - 1 : room.queue.size(),
                "all_wait_num", String.valueOf(room.queue.size()),
                "now_game", game == null ? null : map("id", game.id, "room_id", room.id, "user_id", game.user_id,
                        "coin", String.valueOf(game.coin), "status", "1", "video", game.video, "ctime", game.ctime,
                        "gametime", String.valueOf(room.gametime), "img", kind.gifticon, "success", String.valueOf(game.success),
                        "name", kind.giftname),
                "img", room.img);
    }

    /** The room's latest catches. */
    private static Object history(Call c) {
        c.user();
        Room room = CommonApi.room(c);
        List<Object> list = new ArrayList<>();
        for (Game g : c.store.games) {
            if (!g.room_id.equals(room.id) || g.success != 1) continue;
            User u = c.store.userById(g.user_id);
            list.add(0, map("hid", g.id, "room_id", room.id, "user_id", u.id, "img", c.store.kind(room.kind).gifticon,
                    "video", g.video, "ctime", g.endtime, "passtime", String.valueOf(g.endtime - g.ctime),
                    "user_nicename", u.user_nicename, "avatar_thumb", u.avatar, "success", 1));
        }
        return Store.page(list, 1, 20);
    }

    /** Books a turn, or cancels the booking when the user is already waiting (the reply says which). */
    private static Object book(Call c) {
        User u = c.user();
        Room room = CommonApi.room(c);
        if (room.queue.remove(u.id)) {
            c.msg = "预约已取消";
            return null;
        }
        if (room.status != 0 && room.status != 3) throw new Refusal(BackendStandIn.FAILED, "机器暂停使用");
        room.queue.add(u.id);
        c.msg = "预约成功，前面还有" + (room.queue.size() - 1 + (room.game == null ? 0 : 1)) + "人";
        return null;
    }

    /** Starts a round for the user whose turn it is, paying the room's price. */
    private static Object start(Call c) {
        User u = c.user();
        Room room = CommonApi.room(c);
        if (room.status != 0 && room.status != 3) throw new Refusal(BackendStandIn.FAILED, "机器暂停使用");
        if (room.game != null) throw new Refusal(BackendStandIn.FAILED, "有人正在游戏中，请预约");
        if (!room.queue.isEmpty() && !room.queue.get(0).equals(u.id)) throw new Refusal(BackendStandIn.FAILED, "还没轮到你，请预约");
        if (u.coin < room.spendcoin) throw new Refusal(BackendStandIn.NOT_ENOUGH, "娃娃币不足，需要" + room.spendcoin + "娃娃币");
        u.coin -= room.spendcoin;
        room.queue.remove(u.id);
        Game game = new Game();
        game.id = c.store.nextId();
        game.room_id = room.id;
        game.user_id = u.id;
        game.coin = room.spendcoin;
        game.running = true;
        game.ctime = Store.now();
        c.store.games.add(game);
        room.game = game.id;
        room.status = 3;
        Kind kind = c.store.kind(room.kind);
        c.store.bill(u, "expend", "抓娃娃-" + room.name, room.spendcoin, 0, room.id);
        // the machine grabs by itself when the round's time runs out
        final String gameId = game.id;
        MACHINE_CLOCK.schedule(() -> BackendStandIn.withStore(store -> {
            Game running = store.game(gameId);
            if (running != null && running.running) apply(store, store.room(running.room_id), running, "machine grab");
        }, c.store), room.gametime, TimeUnit.SECONDS);
        c.msg = "游戏开始";
        return map("id", game.id, "room_id", room.id, "user_id", u.id, "video", null, "fac_id", room.fac_id,
                "mactype", room.mactype, "img", kind.gifticon, "success", "0", "usetime", "0",
                "ctime", String.valueOf(game.ctime), "gametime", String.valueOf(room.gametime),
                "move_time", room.move_time, "top_time", room.top_time, "name", kind.giftname,
                "tcpIP", c.store.config.tcp_host, "tcpPort", BackendStandIn.clawPort());
    }

    /** A claw command over HTTP: only the player of the running round may steer; grab ends it. */
    private static Object command(Call c) {
        User u = c.user();
        Room room = CommonApi.room(c);
        String cmd = c.need("cmd");
        if (!COMMANDS.contains(cmd)) throw new Refusal(BackendStandIn.MISSING_FIELD, "参数错误 cmd");
        Game game = room.game == null ? null : c.store.game(room.game);
        if (game == null) throw new Refusal(BackendStandIn.GAME_OVER, "游戏已结束");
        if (!game.user_id.equals(u.id)) throw new Refusal(BackendStandIn.NOT_YOUR_GAME, "不是你的游戏");
        apply(c.store, room, game, "http " + cmd);
        return null;
    }

    /** Applies a command ("tcp left", "http grab", "machine grab": how it came, then what it is). */
    private static void apply(Store store, Room room, Game game, String cmd) {
        game.cmds.add(cmd);
        if (!cmd.endsWith(" grab")) return;
        store.endGame(room, game, true);
        User player = store.userById(game.user_id);
        Im.toGroup(room.id, "type", 10, "user_id", player.id, "user_nicename", player.user_nicename,
                "success", String.valueOf(game.success), "room_id", room.id, "game_id", game.id);
    }

    /** A command that reached a machine over TCP; macno names the machine (the room's fac_id). */
    static void machineCommand(Store store, String macno, String type) {
        for (Room room : store.rooms) {
            if (room.fac_id.equals(macno) && store.room(room.id).game != null && COMMANDS.contains(type)) {
                apply(store, room, store.game(room.game), "tcp " + type);
            }
        }
    }

    /** The round's screen recording, kept and served back as the game's video. */
    private static Object uploadVideo(Call c) {
        User u = c.user();
        Room room = CommonApi.room(c);
        Game game = c.store.game(c.need("game_id"));
        byte[] video = c.files.get("video");
        if (game == null || !game.room_id.equals(room.id) || !game.user_id.equals(u.id)) {
            throw new Refusal(BackendStandIn.NOT_FOUND, "游戏不存在");
        }
        if (video == null || video.length == 0) throw new Refusal(BackendStandIn.MISSING_FIELD, "缺少参数 video");
        String name = "video_" + game.id + ".mp4";
        c.store.uploads.put(name, video);
        game.video = "http://" + c.host + "/upload/" + name;
        c.msg = "上传成功";
        return null;
    }

    /** The machines' command port: reads the app's JSON objects, written end to end without framing. */
    static final class ClawListener {
        private final InetAddress address;
        private final BiConsumer<String, String> commands;
        private final Set<Socket> open = ConcurrentHashMap.newKeySet();
        private ServerSocket server;
        private int port;

        ClawListener(InetAddress address, BiConsumer<String, String> commands) throws IOException {
            this.address = address;
            this.commands = commands;
            setOnline(true);
        }

        int port() {
            return port;
        }

        /** On: listens (again) on its port. Off: refuses connections and drops the open ones. */
        synchronized void setOnline(boolean online) throws IOException {
            if (online == (server != null)) return;
            if (!online) {
                server.close();
                server = null;
                for (Socket socket : open) socket.close();
                return;
            }
            ServerSocket listening = new ServerSocket();
            listening.setReuseAddress(true);
            listening.bind(new InetSocketAddress(address, port), 50);
            port = listening.getLocalPort();
            server = listening;
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = listening.accept();
                        open.add(socket);
                        Thread read = new Thread(() -> read(socket, commands, open), "backend-claw");
                        read.setDaemon(true);
                        read.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "backend-claw-accept");
            accept.setDaemon(true);
            accept.start();
        }

        private static void read(Socket socket, BiConsumer<String, String> commands, Set<Socket> open) {
            try (Socket s = socket) {
                JsonStreamParser parser = new JsonStreamParser(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                while (parser.hasNext()) {
                    JsonElement element = parser.next();
                    if (!element.isJsonObject()) continue;
                    JsonObject cmd = element.getAsJsonObject();
                    if (cmd.has("macno") && cmd.has("type") && !cmd.get("macno").isJsonNull() && !cmd.get("type").isJsonNull()) {
                        String macno = cmd.get("macno").getAsString();
                        String type = cmd.get("type").getAsString();
                        String sign = cmd.has("sign") && !cmd.get("sign").isJsonNull() ? cmd.get("sign").getAsString() : "";
                        // an unsigned or wrongly signed command moves nothing
                        if (sign.equals(md5(macno + SIGN_SALT + type))) commands.accept(macno, type);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the app closed or broke the connection: this machine connection ends
            } finally {
                open.remove(socket);
            }
        }

        private static String md5(String text) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
