/*
 * A mutable holder for one saved cut-out: its shown name, without the extension, and its file
 * path. Both setters let callers change either value after construction.
 */
package com.tallavel.photocut.uitl;

/**
 * 我的抠图中的一张图片：名字（不含扩展名）和文件路径
 */
public class CutoutImage {
    private String name;
    private String path;

    public CutoutImage(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
