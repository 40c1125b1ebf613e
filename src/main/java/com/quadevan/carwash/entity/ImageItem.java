/*
 * Holds one chosen image as a single public path string.
 */
package com.quadevan.carwash.entity;

/**
 * 选中的图片：本地文件路径，或服务器上的地址（含 uploadFile）
 */
public class ImageItem {

    public String sourcePath;
}
