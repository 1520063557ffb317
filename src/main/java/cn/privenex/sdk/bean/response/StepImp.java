package cn.privenex.sdk.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按时间点(秒)触发的一组监测地址
 */
public class StepImp implements Serializable {

    public int time = 0;

    public List<String> imp_url = new ArrayList<>();

    public StepImp() {
    }

    public StepImp(int time, List<String> imp_url) {
        this.time = time;
        // The given list is kept as is, not copied, and a null argument replaces the empty
        // default.
        this.imp_url = imp_url;
    }
}
