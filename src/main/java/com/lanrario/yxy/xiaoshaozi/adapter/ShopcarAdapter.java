/*
 * Lists shopping-cart courses from a fastjson JSONArray and keeps a parallel list of Boolean
 * selection flags, one per row, all false at first. Binding draws the cycle icon from the flag for
 * that row and fills in the title, price and picture. It also sets up two taps: the icon passes
 * the position and the live flag list to the registered listener, and the rest of the row opens
 * CoursespaydetailsActivity with the course id. The adapter never changes a flag itself; getList
 * hands the same list to callers, who can read or update it.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.CoursespaydetailsActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

public class ShopcarAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray row;
    private ShopcarHolder shopcarHolder;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Entry i is the selection state of row i. It is filled once in the constructor, and
     * onBindViewHolder reads the entry at position, so the list needs at least as many entries as
     * row.
     */
    private ArrayList<Boolean> isselect;


    public ShopcarAdapter(Context context, JSONArray row) {
        this.context = context;
        this.row = row;
        isselect = new ArrayList<>();
        for (int i = 0; i < row.size(); i++) {
            isselect.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopcar_item,parent,false);
        return new ShopcarHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        shopcarHolder = (ShopcarHolder) holder;
        // The icon shows the flag as it was at bind time; a changed flag appears only when the row
        // is bound again.
        if (isselect.get(position)){
            shopcarHolder.iv_cycle.setImageResource(R.mipmap.cycle);
        }else {
            shopcarHolder.iv_cycle.setImageResource(R.mipmap.uncicle);
        }
        // Each element is a Map read by key: courseName, price and courseUrl fill the row, and
        // courseId is read later on tap.
        Map map = (Map) row.get(position);
        shopcarHolder.tv_title.setText(UtilstoString.check(map.get("courseName")));
        shopcarHolder.tv_price.setText("￥ "+ UtilstoString.check(map.get("price").toString()));
        String courseUrl = UtilstoString.check(map.get("courseUrl"));
        // If the checked courseUrl is empty, the placeholder image is used; otherwise Glide loads
        // the picture.
        if (courseUrl.equals("")){
            shopcarHolder.iv_picture.setImageResource(R.mipmap.zhanwei);
        }else {
            Glide.with(context).load(courseUrl).into(shopcarHolder.iv_picture);
        }
        shopcarHolder.iv_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Passes the adapter's own list rather than a new one, so any change the
                    // listener makes is what later binds and getList see.
                    mOnItemClickListener.onItemClickListener(position,isselect);
                }
            }
        });
        shopcarHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the element again at click time and sends its courseId as a String extra
               // named id.
               Map map = (Map) row.get(position);
                String courseId = map.get("courseId").toString();
                Intent intent = new Intent(context, CoursespaydetailsActivity.class);
                intent.putExtra("id",courseId);
                context.startActivity(intent);
            }
        });
    }
    //获取选择状态List
    public ArrayList<Boolean> getList() {
        // The null branch only protects the field; the constructor always fills it, so the
        // existing list is what gets returned.
        if (isselect == null) {
            isselect = new ArrayList<>();
        }

        return isselect;
    }

    @Override
    public int getItemCount() {
        return row.size();
    }

    class ShopcarHolder extends RecyclerView.ViewHolder{
        private ImageView iv_cycle,iv_picture;
        private RelativeLayout rl_all;
        private TextView tv_title,tv_price;
        public ShopcarHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
             iv_cycle = (ImageView) itemView.findViewById(R.id.iv_cycle);
             rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
             iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
             tv_title = (TextView) itemView.findViewById(R.id.tv_title);
             tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener{
        /**
         * mPos is the position captured at bind time; isselected is the adapter's live flag list.
         */
        void onItemClickListener(int mPos, ArrayList<Boolean> isselected);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
