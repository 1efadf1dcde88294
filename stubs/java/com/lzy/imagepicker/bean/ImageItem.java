// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not served by Maven Central.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image; equal when path and addTime are. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) return false;
        ImageItem item = (ImageItem) o;
        return (path == null ? item.path == null : path.equalsIgnoreCase(item.path)) && addTime == item.addTime;
    }

    @Override
    public int hashCode() {
        return (path == null ? 0 : path.toLowerCase().hashCode()) * 31 + (int) (addTime ^ (addTime >>> 32));
    }
}
