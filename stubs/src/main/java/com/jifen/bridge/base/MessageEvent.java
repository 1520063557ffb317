// Stand-in for the maker's JS bridge library (com.jifen.bridge): a message a web page sends to native
// code, posted on EventBus (key and JSON payload).
package com.jifen.bridge.base;

public class MessageEvent {
    public final String eventKey;
    public final Object payload;

    public MessageEvent(String eventKey, Object payload) {
        this.eventKey = eventKey;
        this.payload = payload;
    }
}
