// Stand-in for the maker's web runtime (com.jifen.qu.open): the app's bridge handed to QApp.init.
package com.jifen.qu.open;

public interface IH5LocaleBridge {
}
