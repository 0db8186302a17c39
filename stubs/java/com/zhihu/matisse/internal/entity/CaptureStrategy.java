// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a photo taken
// from the picker goes: the FileProvider authority that shares it and the folder under the app's
// pictures folder (isPublic is kept; files stay in the app's own external pictures folder).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
