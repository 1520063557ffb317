/*
 * Row click callbacks; overriding onConfirmClick is optional because its default does nothing.
 */
package com.quaveza.gcenter.floating.adapter.base;

import android.view.View;

public abstract class IItemListener {
    public abstract void onItemClick(View v,int position,Object data);

    public void onConfirmClick(View v,int position,Object data){

    }
}
