package cn.privenex.sdk.ui.json2view.view.utils;

/**
 * 进程内唯一的视频管理对象, SDK初始化时创建
 */
public class VideoManager {

    private static volatile VideoManager instance;

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }
}
