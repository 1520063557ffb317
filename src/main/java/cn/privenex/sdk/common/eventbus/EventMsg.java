package cn.privenex.sdk.common.eventbus;

/**
 * EventBus 上传递的事件：what 为事件类型（如 34 激励视频未填充、126 取消开屏、129/130 兼职点击/曝光），
 * requestId 为发起请求的 id，data 为附带数据。
 */
public class EventMsg {
    /**
     * The fields are final, so an event cannot change after it is posted to several observers.
     */
    public final int what;
    public final int requestId;
    public final String data;

    /**
     * data is null for events that carry no payload.
     */
    public EventMsg(int what, int requestId) {
        this(what, requestId, null);
    }

    public EventMsg(int what, int requestId, String data) {
        this.what = what;
        this.requestId = requestId;
        this.data = data;
    }
}
