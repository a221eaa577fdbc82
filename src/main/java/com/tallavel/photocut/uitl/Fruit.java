/*
 * An immutable holder for one drawable resource id, shown by FruitAdapter.
 */
package com.tallavel.photocut.uitl;

/**
 * FruitAdapter 中的一项：要显示的图片资源
 */
public class Fruit {
    private int imageId;

    public Fruit(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
