// Stand-in for the maker's H5 cache library (com.jifen.open.webcache): the type the app's web-cache
// provider is registered under in QKServiceManager.
package com.jifen.open.webcache;

public interface IH5CacheProvider {
}
