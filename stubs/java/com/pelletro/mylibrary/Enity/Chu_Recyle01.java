package com.pelletro.mylibrary.Enity;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls. One row of Chu_Recyle_Adapter01: a first image, a title, a subtitle and a second image;
 * an image id of 0 means no image.
 */
public class Chu_Recyle01 {
    private final int img1;
    private final int img2;
    private final String title;
    private final String subtitle;

    public Chu_Recyle01(int img1, int img2, String title, String subtitle) {
        this.img1 = img1;
        this.img2 = img2;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getImg1() {
        return img1;
    }

    public int getImg2() {
        return img2;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
