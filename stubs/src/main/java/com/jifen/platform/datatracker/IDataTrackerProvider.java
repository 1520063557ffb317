// Stand-in for the maker's data tracker (com.jifen.platform.datatracker): the app's side that gets each
// event DataTracker builds and sends it on.
package com.jifen.platform.datatracker;

import java.util.Map;

public interface IDataTrackerProvider {

    /**
     * @param topic     the log topic the event belongs to
     * @param event     the event's fields: app, page, referer, event, action, platform, encrypt,
     *                  inno, page_leave, time (ms) and extend_info (a Map of the caller's values)
     * @param immediate true when the event is to be sent at once rather than batched
     */
    void onEvent(String topic, Map<String, Object> event, boolean immediate);
}
