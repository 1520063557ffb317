// Stand-in for the maker's web runtime (com.jifen.qu.open): the type the WebView provider is registered
// under in QKServiceManager.
package com.jifen.qu.open.web.qruntime;

public interface IQWebProvider {
}
