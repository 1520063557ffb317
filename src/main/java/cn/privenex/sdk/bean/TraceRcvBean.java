package cn.privenex.sdk.bean;

import java.io.Serializable;

/**
 * 上报(rcv)所带的追踪标识: 检索ID和创意ID。广告对象AdsObject本身也是一个TraceRcvBean
 */
public class TraceRcvBean implements Serializable {

    /**
     * Both fields are transient, so Java serialization skips them. After deserialization searchID
     * is null and ideaID is 0, not "" and 0.
     */
    private transient String searchID = "";

    private transient int ideaID = 0;

    public TraceRcvBean() {
    }

    public TraceRcvBean(String searchID, int ideaID) {
        this.searchID = searchID;
        this.ideaID = ideaID;
    }

    public String getSearchID() {
        return searchID;
    }

    public int getIdeaId() {
        return ideaID;
    }
}
