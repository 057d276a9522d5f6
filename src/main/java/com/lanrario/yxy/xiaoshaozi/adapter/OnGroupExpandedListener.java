/*
 * Single-method callback that receives a group position as an int.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
