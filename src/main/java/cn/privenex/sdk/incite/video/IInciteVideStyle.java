package cn.privenex.sdk.incite.video;

/**
 * 激励视频各看板的默认交互视图(json2view模板)ID
 */
public interface IInciteVideStyle {

    String getStartBoardStyleId();

    String getFloatBoardStyleId();

    String getEndBoardStyleId();
}
