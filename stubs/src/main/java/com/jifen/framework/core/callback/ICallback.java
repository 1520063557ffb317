// Stand-in for the maker's base library (com.jifen.framework.core): a one-value result callback.
package com.jifen.framework.core.callback;

public interface ICallback<T> {
    void action(T data);
}
