// Stand-in for the maker's quick-start base (com.jifen.open.qbase): told when the upgrade check and
// its dialog are over.
package com.jifen.open.qbase.upgrade;

public interface IUpgradeDialogListener {
    void onFinished();
}
