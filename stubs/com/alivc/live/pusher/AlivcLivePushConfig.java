/*
 * Stand-in for the Alivc live push SDK (camera and RTMP, which no registry serves here): the push
 * settings the app sets and reads. A new config previews in portrait.
 */
package com.alivc.live.pusher;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {
    public int previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation();
    public String networkPoorPushImage;
    public String pausePushImage;
    public boolean previewMirror;
    public boolean pushMirror;
    public boolean externMainStream;

    public int getPreviewOrientation() {
        return previewOrientation;
    }

    public void setNetworkPoorPushImage(String path) {
        networkPoorPushImage = path;
    }

    public void setPausePushImage(String path) {
        pausePushImage = path;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public void setPushMirror(boolean mirror) {
        pushMirror = mirror;
    }

    public boolean isExternMainStream() {
        return externMainStream;
    }
}
