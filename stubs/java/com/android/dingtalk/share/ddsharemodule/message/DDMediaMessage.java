// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule.message): a message
// wrapping one media object.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {

    /** What a message can carry. */
    public interface IMediaObject {
    }

    public IMediaObject mMediaObject;
}
