package cn.privenex.sdk.report.flow;

import android.content.Context;
import android.text.TextUtils;

import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上报配置文件: 从 ApiConstants.REPORT_HOST 拉取最新的上报配置, 保存到应用私有目录
 */
public class ReportHelper {

    /**
     * Appended directly to REPORT_HOST, so the host value must end with the path separator.
     */
    static final String CONFIG_PATH = "report/config.json";

    static final String CONFIG_FILE = "privenex_report_config.json";

    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    private ReportHelper() {
    }

    /**
     * 异步更新本地配置文件; 拉取失败时保留原文件
     */
    public void updateConfigFile(Context context) {
        // Resolved on the caller's thread, so context must not be null.
        final File file = new File(context.getFilesDir(), CONFIG_FILE);
        HttpLite.get().doGetRequest(ApiConstants.getInstance().REPORT_HOST + CONFIG_PATH, null, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(final String config) {
                // An empty response is ignored so it cannot replace an existing file with nothing.
                if (TextUtils.isEmpty(config)) {
                    return;
                }
                HandlerUtil.getBusinessHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        write(file, config);
                    }
                });
            }
        });
    }

    private static void write(File file, String content) {
        // Writing to a side file and then renaming it means the config file holds either the old
        // content or the complete new content, never a partial write.
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(content.getBytes("utf-8"));
            // Closed before the rename so every byte is written; out is then cleared so finally
            // does not close it twice.
            out.close();
            out = null;
            // If the rename fails, the temporary file is removed and the previous config stays.
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (Throwable e) {
            BugMan.asyncReportException(ReportHelper.class, "exp_ReportHelper_updateConfigFile", e);
        } finally {
            IOUtils.close(out);
        }
    }
}
