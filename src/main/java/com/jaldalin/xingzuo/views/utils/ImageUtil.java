package com.jaldalin.xingzuo.views.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面之间共用的已选图片路径
 */
public class ImageUtil {
    /**
     * 提问、回答时已选的图片（本地路径）
     */
    public static ArrayList<String> imageList = new ArrayList<>();
    /**
     * 相册选图页中勾选的图片（本地路径）
     */
    public static List<String> shareImgeList = new ArrayList<>();
}
