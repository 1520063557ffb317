// Stand-in for the maker's dialog library (com.jifen.qukan.dialog): the themed Dialog the SDK's dialogs
// extend.
package com.jifen.qukan.dialog;

import android.app.Dialog;
import android.content.Context;

public class LiteForceDialog extends Dialog {

    public LiteForceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
