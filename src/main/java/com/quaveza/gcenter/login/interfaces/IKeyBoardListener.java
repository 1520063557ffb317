package com.quaveza.gcenter.login.interfaces;

/**
 * 输入框软键盘点击“完成”时回调，等同点击确认按钮
 */
public interface IKeyBoardListener {
    /**
     * This call carries no field or action id. The implementer knows which form it belongs to.
     */
    void onActionDone();
}
