/*
 * Stand-in for the sign-in service's phone and password endpoints (a sign-in service, not rebuilt) that
 * GCLoginApi calls: SMS codes, phone-code and password login, binding a phone and passwords (which the user info
 * shows).
 */
package standin.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer.Response;

import static standin.server.GameCenterRoutes.BACKEND;
import static standin.server.GameCenterRoutes.fail;
import static standin.server.GameCenterRoutes.member;
import static standin.server.GameCenterRoutes.ok;
import static standin.server.GameCenterRoutes.str;

public final class LoginRoutes {

    private static final SecureRandom random = new SecureRandom();
    /** phone -> the last code sent to it by SMS */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone -> member it is bound to; a phone bound to nobody logs in as member "p" + phone */
    private static final Map<String, String> phoneOwners = new ConcurrentHashMap<>();
    /** member -> password */
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    /** The code the SMS to this phone number carried (what its owner reads), or null if none was sent. */
    public static String codeFor(String phone) {
        return codes.get(phone);
    }

    public static void install(StandInServer server) {
        server.route(BACKEND, "/x/open/sms/send", r -> {
            String phone = r.param("phone");
            if (!isPhone(phone)) {
                return fail(1, "手机号格式错误");
            }
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return ok("{}");
        });
        // member ids and tokens have the form GameCenterRoutes gives the sign-in client's
        server.route(BACKEND, "/x/open/login/phone", r -> {
            String phone = r.param("phone");
            return useCode(phone, r.param("code")) ? login(owner(phone)) : fail(2, "验证码错误");
        });
        server.route(BACKEND, "/x/open/login/account", r -> {
            String account = str(r.param("account"));
            String member = account.startsWith("user_") ? account.substring(5) : owner(account);
            String pwd = passwords.get(member);
            return pwd != null && pwd.equals(r.param("pwd")) ? login(member) : fail(3, "账号或密码错误");
        });
        server.route(BACKEND, "/x/open/phone/bind", r -> {
            String member = member(r);
            String phone = r.param("phone");
            if (member == null) {
                return fail(401, "not logged in");
            }
            if (!useCode(phone, r.param("code"))) {
                return fail(2, "验证码错误");
            }
            String owner = phoneOwners.putIfAbsent(phone, member);
            return owner == null || owner.equals(member) ? ok("{}") : fail(4, "该手机号已绑定其他账号");
        });
        server.route(BACKEND, "/x/open/phone/unbind", r -> {
            String member = member(r);
            String phone = r.param("phone");
            if (member == null) {
                return fail(401, "not logged in");
            }
            if (!member.equals(phoneOwners.get(phone))) {
                return fail(5, "该手机号未绑定当前账号");
            }
            if (!useCode(phone, r.param("code"))) {
                return fail(2, "验证码错误");
            }
            phoneOwners.remove(phone);
            return ok("{}");
        });
        server.route(BACKEND, "/x/open/pwd/find", r -> {
            String phone = r.param("phone");
            if (!useCode(phone, r.param("code"))) {
                return fail(2, "验证码错误");
            }
            passwords.put(owner(phone), str(r.param("new_pwd")));
            return ok("{}");
        });
        server.route(BACKEND, "/x/open/pwd/change", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            if (!str(r.param("old_pwd")).equals(passwords.get(member))) {
                return fail(3, "原密码错误");
            }
            passwords.put(member, str(r.param("new_pwd")));
            return ok("{}");
        });
        server.route(BACKEND, "/x/open/pwd/set", r -> {
            String member = member(r);
            if (member == null) {
                return fail(401, "not logged in");
            }
            passwords.put(member, str(r.param("pwd")));
            return ok("{}");
        });
    }

    /** A code is right once: the one last sent to this phone. */
    private static boolean useCode(String phone, String code) {
        return isPhone(phone) && code != null && codes.remove(phone, code);
    }

    private static String owner(String phone) {
        String member = phoneOwners.get(phone);
        return member != null ? member : "p" + phone;
    }

    /** The phone the member's user info shows: the one bound to it, else the one a phone member logs in with, else "". */
    static String phoneOf(String member) {
        for (Map.Entry<String, String> e : phoneOwners.entrySet()) {
            if (e.getValue().equals(member)) {
                return e.getKey();
            }
        }
        return member.startsWith("p") ? member.substring(1) : "";
    }

    static boolean hasPassword(String member) {
        return passwords.containsKey(member);
    }

    private static Response login(String member) {
        return ok("{\"member_id\":\"" + member + "\",\"token\":\"t." + member + "\"}");
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
