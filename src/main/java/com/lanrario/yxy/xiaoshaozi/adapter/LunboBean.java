/*
 * Holds the banner response: a code and a list of rotation chart entries. Only each entry's photo
 * URL is read. There are no setters, so the JSON parser fills the fields directly.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import java.util.List;

/**
 * 轮播图接口返回（Gson解析）
 */
public class LunboBean {

    private int code;
    private List<RotationChartBean> rotationChart;

    public int getCode() {
        return code;
    }

    public List<RotationChartBean> getRotationChart() {
        return rotationChart;
    }

    public static class RotationChartBean {
        private String id;
        private String title;
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
