package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.ShareContent;

/**
 * Stand-in for the share SDK's ShareAction (no registry serves the SDK): shares the content's
 * title, text and link through the platform's share chooser.
 */
public class ShareAction {

    private final Activity activity;
    private ShareContent content;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(ShareContent content) {
        this.content = content;
        return this;
    }

    /**
     * The platform's chooser lists every app that can share text, not just these.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT,
                content.getTitle() + "\n" + content.getText() + "\n" + content.getUrl());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
