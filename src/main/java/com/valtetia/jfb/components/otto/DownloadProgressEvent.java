/*
 * Otto event carrying the bytes done so far and the total for a download; both start at 0 until
 * the poster sets them.
 */
package com.valtetia.jfb.components.otto;

public class DownloadProgressEvent {
    public long bytesDone = 0;
    public long totalBytes = 0;
}
