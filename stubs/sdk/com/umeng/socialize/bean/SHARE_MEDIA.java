package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's SHARE_MEDIA (no registry serves the SDK): the platforms to share to,
 * each with the package of its app.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
