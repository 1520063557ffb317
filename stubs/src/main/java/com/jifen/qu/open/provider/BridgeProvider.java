// Stand-in for the maker's web runtime (com.jifen.qu.open): the runtime's JS bridge provider,
// registered in QKServiceManager under IBridgeProvider.
package com.jifen.qu.open.provider;

import com.jifen.bridge.IBridgeProvider;

public class BridgeProvider implements IBridgeProvider {
}
