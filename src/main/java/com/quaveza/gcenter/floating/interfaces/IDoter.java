/*
 * Contract for views that update themselves from a float dot bean.
 */
package com.quaveza.gcenter.floating.interfaces;

import com.quaveza.gcenter.common.beans.GCFloatDotBean;

public interface IDoter {

    void updateDotInfo(GCFloatDotBean dotBean);

}
