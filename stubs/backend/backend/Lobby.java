// Stand-in for the backend's lobby announcements: after each request and machine command it
// compares the rooms and catches with what it announced last and sends the IM messages the home
// screen reads (Im.toLobby): 15 rooms' new status, 18 rooms' queue lengths, 11 "your turn" to the
// first in the queue of a room that became free, 12 the notice of a new catch. A turn that its
// holder has not started within TURN_SECONDS passes on to the next in the queue.
package backend;

import backend.Store.Game;
import backend.Store.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

final class Lobby {
    /** The app counts a turn down from 5 s; the server allows for the start request on its way. */
    static final int TURN_SECONDS = 10;
    private final Map<String, Integer> status = new HashMap<>();
    private final Map<String, Integer> queue = new HashMap<>();
    private final Map<String, String> turn = new HashMap<>();
    /** Each room's latest turn offer (a new object each time the turn changes hands). */
    private final Map<String, Object> offers = new HashMap<>();
    private final Set<String> caught = new HashSet<>();

    /** Takes the store's state as announced already. */
    Lobby(Store store) {
        look(store, false);
    }

    void announce(Store store) {
        look(store, true);
    }

    private void look(Store store, boolean send) {
        Map<Integer, List<String>> byStatus = new LinkedHashMap<>();
        List<String> queueIds = new ArrayList<>();
        List<String> queueNums = new ArrayList<>();
        List<Object[]> turns = new ArrayList<>();
        for (Room room : store.rooms) {
            if (!Objects.equals(status.put(room.id, room.status), room.status)) {
                byStatus.computeIfAbsent(room.status, s -> new ArrayList<>()).add(room.id);
            }
            if (!Objects.equals(queue.put(room.id, room.queue.size()), room.queue.size())) {
                queueIds.add(room.id);
                queueNums.add(String.valueOf(room.queue.size()));
            }
            String next = room.game == null && room.status == 0 && !room.queue.isEmpty() ? room.queue.get(0) : null;
            if (!Objects.equals(next == null ? turn.remove(room.id) : turn.put(room.id, next), next)) {
                Object offer = new Object();
                offers.put(room.id, offer);
                if (next != null) turns.add(new Object[]{"type", 11, "room_id", room.id, "user_id", next});
                if (next != null && send) passOnUntaken(store, room.id, next, offer);
            }
        }
        List<Object[]> notices = new ArrayList<>();
        for (Game g : store.games) {
            if (g.success == 1 && caught.add(g.id)) notices.add(new Object[]{"type", 12, "new_notice", CommonApi.catchNotice(store, g)});
        }
        if (!send) return;
        for (Map.Entry<Integer, List<String>> changed : byStatus.entrySet()) {
            Im.toLobby("type", 15, "room_ids", String.join(",", changed.getValue()), "status", String.valueOf(changed.getKey()));
        }
        if (!queueIds.isEmpty()) {
            Im.toLobby("type", 18, "room_ids", String.join(",", queueIds), "room_nums", String.join(",", queueNums));
        }
        for (Object[] message : turns) Im.toLobby(message);
        for (Object[] message : notices) Im.toLobby(message);
    }

    /** Drops the turn's holder from the queue if the offer still stands after TURN_SECONDS (the announcement then offers the next). */
    private void passOnUntaken(Store store, String roomId, String user, Object offer) {
        GameApi.MACHINE_CLOCK.schedule(() -> BackendStandIn.withStore(s -> {
            if (offers.get(roomId) == offer) s.room(roomId).queue.remove(user);
        }, store), TURN_SECONDS, TimeUnit.SECONDS);
    }
}
