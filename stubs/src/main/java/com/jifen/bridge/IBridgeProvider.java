// Stand-in for the maker's JS bridge library (com.jifen.bridge): the type the bridge provider is
// registered under in QKServiceManager.
package com.jifen.bridge;

public interface IBridgeProvider {
}
