/*
 * Plain public pair of a display label and an integer code.
 */
package com.tallavel.photocut.adapter;

public class MenuItem {
    public int code;//标识
    public String label;//文字

    public MenuItem(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
