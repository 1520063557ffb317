/*
 * Stand-in for the game-center backend's floating-centre endpoints (a game's server, not rebuilt): gift list and
 * gift codes, coupon list, announcement list and detail, each built for the member whose g_token is sent, and
 * the heartbeat's red dots for what the member has not yet claimed, opened or read.
 */
package standin.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer.Response;

import static standin.server.GameCenterRoutes.fail;
import static standin.server.GameCenterRoutes.member;

public final class FloatRoutes {

    private static final Gson GSON = new Gson();
    private static final long DAY = 24L * 3600 * 1000;
    /** member -> ids of the announcements the member has opened */
    private static final Map<String, Set<Integer>> readNotices = new ConcurrentHashMap<>();
    /** member -> ids of the gifts the member has claimed */
    private static final Map<String, Set<Integer>> claimedGifts = new ConcurrentHashMap<>();
    /** members who have opened their coupon list */
    private static final Set<String> couponListOpened = ConcurrentHashMap.newKeySet();

    private FloatRoutes() {
    }

    public static void install(StandInServer server) {
        server.route(null, "/x/gapp/gift/list", r -> {
            String member = member(r);
            return member == null ? fail(401, "not logged in") : ok(map("list", gifts(member)));
        });
        server.route(null, "/x/gapp/gift/get", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            for (Map<String, Object> gift : gifts(member)) {
                if (String.valueOf(gift.get("id")).equals(r.param("gift_id"))) {
                    // the same member gets the same code for a gift however often it is claimed
                    String code = Integer.toHexString((member + ":" + gift.get("id")).hashCode()).toUpperCase(Locale.ROOT);
                    claimedGifts.computeIfAbsent(member, k -> ConcurrentHashMap.newKeySet()).add((Integer) gift.get("id"));
                    return ok(map("code", "GC" + code));
                }
            }
            return fail(1, "礼包不存在");
        });
        server.route(null, "/x/voucher/listV2", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            couponListOpened.add(member);
            return ok(map("coupons", coupons(member, r.param("app_id"))));
        });
        server.route(null, "/x/announcement/list", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notice : notices(member, r.param("app_id"))) {
                notice.remove("content");
                list.add(notice);
            }
            return ok(map("notice", list));
        });
        server.route(null, "/x/announcement/detail", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            for (Map<String, Object> notice : notices(member, r.param("app_id"))) {
                if (String.valueOf(notice.get("id")).equals(r.param("id"))) {
                    readNotices.computeIfAbsent(member, k -> ConcurrentHashMap.newKeySet()).add((Integer) notice.get("id"));
                    notice.remove("is_read");
                    notice.remove("msg_type");
                    return ok(map("announcement", notice));
                }
            }
            return fail(1, "公告不存在");
        });
    }

    /**
     * The heartbeat's "float_window": a page's dot shows while the member has something there not yet used or read
     * (a gift not claimed; a usable coupon on a list not yet opened; an announcement not read); customer service has
     * no replies here, so none; the ball's dot shows while any page's does.
     */
    static String dots(String member) {
        Set<Integer> claimed = claimedGifts.getOrDefault(member, Collections.emptySet());
        boolean gift = false;
        for (Map<String, Object> g : gifts(member)) {
            gift |= !claimed.contains(g.get("id"));
        }
        boolean coupon = false;
        for (Map<String, Object> c : coupons(member, null)) {
            coupon |= !couponListOpened.contains(member) && Integer.valueOf(1).equals(c.get("status"));
        }
        boolean notice = false;
        for (Map<String, Object> n : notices(member, null)) {
            notice |= Boolean.FALSE.equals(n.get("is_read"));
        }
        Map<String, Object> window = map("is_show", gift || coupon || notice);
        window.put("gift", map("is_show", gift));
        window.put("coupon", map("is_show", coupon));
        window.put("announcement", map("is_show", notice));
        Map<String, Object> person = map("is_show", false);
        person.put("customer_service", map("is_show", false));
        window.put("personal_center", person);
        return GSON.toJson(window);
    }

    /** A guest account has no gifts, coupons or announcements; a member account has the ones below. */
    private static boolean isGuest(String member) {
        return member.startsWith("g");
    }

    private static List<Map<String, Object>> gifts(String member) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!isGuest(member)) {
            list.add(gift(101, "新手礼包", "金币x1000，体力x50"));
            list.add(gift(102, "每日登录礼包", "钻石x20，加速卡x1"));
        }
        return list;
    }

    private static Map<String, Object> gift(int id, String title, String desc) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("icon", "");
        gift.put("title", title);
        gift.put("desc", desc);
        return gift;
    }

    /** Status 1 usable, 2 used, 3 frozen. */
    private static List<Map<String, Object>> coupons(String member, String appId) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!isGuest(member)) {
            long now = System.currentTimeMillis();
            list.add(coupon(member, appId, 1, "新人专享代金券", 6, 30, 1, now, now + 7 * DAY));
            list.add(coupon(member, appId, 2, "充值返利代金券", 10, 98, 3, now, now + 30 * DAY));
            list.add(coupon(member, appId, 3, "首充代金券", 5, 0, 2, now - 10 * DAY, now + 20 * DAY));
        }
        return list;
    }

    private static Map<String, Object> coupon(String member, String appId, int n, String name, int value, int priceLimit,
                                              int status, long start, long end) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("code", "CP-" + member + "-" + n);
        coupon.put("name", name);
        coupon.put("value", value);
        coupon.put("price_limit", priceLimit);
        coupon.put("status", status);
        coupon.put("start_time", day(start));
        coupon.put("end_time", day(end));
        coupon.put("app_id", appId);
        return coupon;
    }

    private static List<Map<String, Object>> notices(String member, String appId) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!isGuest(member)) {
            long now = System.currentTimeMillis();
            list.add(notice(member, appId, 1, "system", "欢迎 user_" + member + " 来到游戏中心",
                    "亲爱的 user_" + member + "，欢迎来到游戏中心！礼包和代金券可在悬浮窗中查看。", now - DAY));
            list.add(notice(member, appId, 2, "activity", "本周末全服双倍经验活动开启，登录即可参与",
                    "活动时间：本周六 00:00 至周日 24:00，期间所有副本经验翻倍。", now - 3 * DAY));
        }
        return list;
    }

    private static Map<String, Object> notice(String member, String appId, int id, String type, String title,
                                              String content, long start) {
        Set<Integer> read = readNotices.get(member);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", id);
        notice.put("app_id", appId);
        notice.put("msg_type", type);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(start)));
        notice.put("start_time_easy", new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(start)));
        notice.put("is_read", read != null && read.contains(id));
        return notice;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Response ok(Object data) {
        return GameCenterRoutes.ok(GSON.toJson(data));
    }
}
