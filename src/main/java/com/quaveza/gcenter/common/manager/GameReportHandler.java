/*
 * Routes each game report by its info type to an immediate or a normal report through GBaseReport.
 * It also tracks first-time events in two ways. Static flags let load_start, load_finish,
 * role_play and role_loaded through at most once per process. Three persisted preference keys
 * start at 1 and are set to 0 by the first matching event, and toMap receives that key's value so
 * the report carries whether the event is a first occurrence. After sending, role-related types
 * copy the role and server fields into GCUserInfoManager.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;

import java.util.HashMap;

/**
 * 游戏角色相关事件，负责首次数据判定
 */
public class GameReportHandler {

    /**
     * These flags live only as long as the process, so each once-only event is reported again
     * after a restart, whatever the persisted keys say.
     */
    private static boolean isLoadStart = false;
    private static boolean isLoadFinish = false;
    private static boolean isRolePlay = false;
    private static boolean isRoleLoaded = false;

    //需要同步更新角色信息的上报类型
    private static final String[] ROLE_INFO_TYPE = new String[]{"role_create",
            "role_login",
            "role_loaded",
            "role_play",
            "role_info",
            "role_upgrade"};

    public static void reportInfo(Activity activity, GCReportInfo reportInfo) {
        Context context = activity == null ? App.get() : activity;
        // Each key defaults to 1 and is read before any write in this call, so the event that
        // clears it still reports 1. Example: the first load_finish reads 1, writes 0 and reports
        // 1; a load_finish in a later process reports 0.
        int isFirstOpenGame = PreferenceUtil.getInt(context, "key_is_first_open_game", 1);
        int isFirstReportRoleLoader = PreferenceUtil.getInt(context, "key_is_first_report_role_loaded", 1);
        int isFirstReportLoadFinish = PreferenceUtil.getInt(context, "key_is_first_report_load_finish", 1);
        String infoType = reportInfo.getInfoType();
        if ("load_start".equals(infoType)) {
            //游戏加载开始，每次启动只上报一次
            if (!isLoadStart) {
                isLoadStart = true;
                // load_start passes the load_finish key's value without changing it, so it reports
                // 1 until some load_finish has cleared that key.
                GBaseReport.reportGameInfoEventImmediate(reportInfo.toMap(isFirstReportLoadFinish));
            }
        } else if ("load_finish".equals(infoType)) {
            //游戏加载结束同理
            if (!isLoadFinish) {
                if (isFirstReportLoadFinish == 1) {
                    PreferenceUtil.putInt(context, "key_is_first_report_load_finish", 0);
                }
                isLoadFinish = true;
                GBaseReport.reportGameInfoEventImmediate(reportInfo.toMap(isFirstReportLoadFinish));
            }
        } else if ("role_play".equals(infoType)) {
            if (!isRolePlay) {
                // Only role_play clears key_is_first_open_game; sdk_login_success, role_login and
                // the fallback branch just read it.
                if (isFirstOpenGame == 1) {
                    PreferenceUtil.putInt(context, "key_is_first_open_game", 0);
                }
                isRolePlay = true;
                // 统一用立即上报
                GBaseReport.reportGameInfoEventImmediate(reportInfo.toMap(isFirstOpenGame));
            }
        } else if ("role_loaded".equals(infoType)) {
            if (!isRoleLoaded) {
                if (isFirstReportRoleLoader == 1) {
                    PreferenceUtil.putInt(context, "key_is_first_report_role_loaded", 0);
                }
                isRoleLoaded = true;
                // 统一用立即上报
                GBaseReport.reportGameInfoEventImmediate(reportInfo.toMap(isFirstReportRoleLoader));
            }
        } else if ("sdk_login_success".equals(infoType)) {
            //账号登录上报
            GBaseReport.reportGameInfoEventImmediate(reportInfo.toMap(isFirstOpenGame));
        } else if ("role_login".equals(infoType)) {
            // 游戏服登录添加上报游戏登录方式
            HashMap<String, String> map = reportInfo.toMap(isFirstOpenGame);
            // Values -2 and -3 leave loginType out of the map; any value not listed below, for
            // example 0 or 9, falls to "1".
            int type = GCUserInfoManager.get().getLastLoginType();
            if (type != -2 &&
                    type != -3) {
                String reportType;
                switch (type) {
                    case 1:
                    case 2:
                    case 5:
                        reportType = "4";
                        break;
                    case 3:
                    case 6:
                        reportType = "3";
                        break;
                    case 4:
                        reportType = "2";
                        break;
                    case 7:
                    case 8:
                        reportType = "5";
                        break;
                    default:
                        reportType = "1";
                        break;
                }
                map.put("loginType", reportType);
            }
            GBaseReport.reportGameInfoEventImmediate(map);
        } else {
            // Every info type not matched above is sent through the non-immediate report call.
            GBaseReport.reportGameInfoEvent(reportInfo.toMap(isFirstOpenGame));
        }
        // This runs after every branch, including once-only events skipped as repeats, so a
        // repeated role_play still refreshes the stored role and server info.
        if (canUpdateRoleInfo(infoType)) {
            GCUserInfoManager.get().setRoleId(reportInfo.getRoleID());
            GCUserInfoManager.get().setRoleName(reportInfo.getRoleName());
            GCUserInfoManager.get().setServerId(reportInfo.getServerID());
            GCUserInfoManager.get().setServerName(reportInfo.getServerName());
        }
    }

    /**
     * A linear scan over ROLE_INFO_TYPE; TextUtils.equals matches null only to null, so a null
     * type returns false.
     */
    private static boolean canUpdateRoleInfo(String type) {
        boolean can = false;
        for (String temp : ROLE_INFO_TYPE) {
            if (TextUtils.equals(temp, type)) {
                can = true;
                break;
            }
        }
        return can;
    }

}
