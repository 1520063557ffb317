// Stand-in for the maker's web runtime (com.jifen.qu.open): the runtime's WebView provider, registered
// in QKServiceManager under IQWebProvider.
package com.jifen.qu.open.provider;

import com.jifen.qu.open.web.qruntime.IQWebProvider;

public class QWebViewProvider implements IQWebProvider {
}
