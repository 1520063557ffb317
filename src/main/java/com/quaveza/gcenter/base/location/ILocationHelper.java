package com.quaveza.gcenter.base.location;

import android.content.Context;

import com.quaveza.gcenter.base.interfaces.IBase2CallBack;

/**
 * 定位实现，由定位模块提供
 */
public interface ILocationHelper {
    /**
     * Answers through callBack: success with the location, or failure with a code.
     */
    void locate(Context context, IBase2CallBack<GCLocationModel> callBack);
}
