package com.quaveza.gcenter.login.manager;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.JSONUtils;
import com.jifen.framework.core.utils.PreferenceUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 本机登录过的账号（最近的在前），登录框据此打开“已有账号登录”页
 */
public class GCLoginHistoryManager {
    /**
     * This key stores the list as a JSON array. Renaming it makes earlier history unreadable.
     */
    private static final String KEY_HISTORY = "gc_login_history_accounts";
    /**
     * On save, entries past the fifth are dropped from the end.
     */
    private static final int MAX_COUNT = 5;

    public static class Account {
        public String memberId;
        public String token;
        /**
         * 展示用的账号名（手机号已脱敏）
         */
        public String account;
        public int accType;
    }

    private GCLoginHistoryManager() {
    }

    /**
     * The holder class is initialized on the first get(), and class initialization makes creating
     * the single instance thread-safe.
     */
    private static class Inner {
        private static final GCLoginHistoryManager i = new GCLoginHistoryManager();
    }

    public static GCLoginHistoryManager get() {
        return Inner.i;
    }

    /**
     * 没有记录时为空列表
     */
    public List<Account> getAccountList() {
        return JSONUtils.toListObj(PreferenceUtil.getString(App.get(), KEY_HISTORY, "[]"), Account.class);
    }

    /**
     * 同一账号只留最新一条，超过 MAX_COUNT 条时丢掉最早的
     */
    public void saveAccount(String memberId, String token, String account, int accType) {
        List<Account> list = getAccountList();
        Iterator<Account> it = list.iterator();
        while (it.hasNext()) {
            // A null memberId never matches, so its entries are never deduplicated and only leave
            // by trimming.
            if (memberId != null && memberId.equals(it.next().memberId)) {
                it.remove();
            }
        }
        Account item = new Account();
        item.memberId = memberId;
        item.token = token;
        item.account = account;
        item.accType = accType;
        // The newest entry goes first, e.g. saving B onto [A, B, C] gives [B, A, C].
        list.add(0, item);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        PreferenceUtil.putString(App.get(), KEY_HISTORY, JSONUtils.toJSON(list));
    }
}
