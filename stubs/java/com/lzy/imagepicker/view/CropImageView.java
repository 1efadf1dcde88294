// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not served by Maven Central.
// Only the crop frame's Style is used; cropping itself is not part of the stand-in.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
