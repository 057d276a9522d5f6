/*
 * Reuses MycoursetbAdapter unchanged for the purchased-courses list, passing the context and
 * course array straight to its constructor.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;

/**
 * 已买课程：行与最近观看相同（courseName, coursePhone, tName, grade），分页与点击也相同
 */
public class HavebuycoursestbAdapter extends MycoursetbAdapter {

    public HavebuycoursestbAdapter(Context context, JSONArray myCourse) {
        super(context, myCourse);
    }
}
