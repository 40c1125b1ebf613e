/* Stand-in for the gallery picker library (not served by any registry here): only the members this app calls. */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/** What a picking asks for. Pictures come from the system picker, so the camera options are not offered. */
public class GalleryConfig {
    private final IHandlerCallBack iHandlerCallBack;
    private final List<String> pathList;
    private final boolean multiSelect;
    private final int maxSize;

    private GalleryConfig(Builder b) {
        iHandlerCallBack = b.iHandlerCallBack;
        pathList = b.pathList;
        multiSelect = b.multiSelect;
        maxSize = b.maxSize;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    /** Paths already chosen; a new picking adds to them. */
    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private IHandlerCallBack iHandlerCallBack;
        private List<String> pathList = new ArrayList<>();
        private boolean multiSelect;
        private int maxSize = 1;

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            this.iHandlerCallBack = callBack;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = pathList == null ? new ArrayList<String>() : new ArrayList<>(pathList);
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        /** The system picker decides itself whether it offers a camera. */
        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        /** File provider authority and folder for camera shots; unused as no camera is started. */
        public Builder provider(String provider) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
