/*
 * Stand-in for the ad engine SDK's ad data bundle (an ad service, not rebuilt): what an ad object reports of
 * itself.
 */
package com.iclicash.advlib.core;

import android.os.Bundle;

public class ICliBundle {
    public String title;
    public String content;
    public int DataType;
    public Bundle tbundle = new Bundle();
}
