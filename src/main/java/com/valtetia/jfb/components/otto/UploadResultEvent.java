/*
 * Otto event pairing an upload key with the Qiniu ResponseInfo returned for it, so a subscriber
 * can match each result to its upload.
 */
package com.valtetia.jfb.components.otto;

import com.qiniu.android.http.ResponseInfo;

public class UploadResultEvent {
    public String key;
    public ResponseInfo responseInfo;
    public UploadResultEvent(String key,ResponseInfo responseInfo) {
        this.key = key;
        this.responseInfo = responseInfo;
    }
}
