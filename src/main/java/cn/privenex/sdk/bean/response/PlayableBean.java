package cn.privenex.sdk.bean.response;

import java.io.Serializable;

/**
 * 试玩素材信息(随素材下发, 本地尚无读取的字段)
 */
public class PlayableBean implements Serializable {
}
