// Stand-in for the maker's HTTP library (com.jifen.framework.http): hears how a download goes;
// callbacks run on the download's thread.
package com.jifen.framework.http.callback;

import com.jifen.framework.http.model.APIStatus;
import com.jifen.framework.http.model.ProgressUpdateEvent;

public abstract class DownloadCallback {

    /** Called as bytes arrive; callers that show no progress need not override it. */
    public void onProgress(ProgressUpdateEvent event) {
    }

    /** data is the downloaded File. */
    public abstract void onSuccess(Object data);

    public abstract void onFailed(APIStatus status);
}
