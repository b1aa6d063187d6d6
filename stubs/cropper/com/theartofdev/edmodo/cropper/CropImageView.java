// Stand-in for the edmodo cropper (not served by any registry): only holds the guidelines option.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }
}
