/*
 * Builds the home page as a fixed list of four rows: a banner pager at position 0, then course,
 * news and audio sections that each hold their own nested vertical list. Each position is its own
 * view type, so onCreateViewHolder inflates the banner layout only for position 0 and the section
 * layout for positions 1 to 3. onBindViewHolder then picks each section's title, its 'more' link
 * and its inner adapter by position. The four data sets are passed once to the constructor and
 * kept by reference, and the banner pager reads rotationChart each time it needs a count or a
 * page.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.activitys.NewsallActivity;
import com.lanrario.yxy.xiaoshaozi.activitys.ReadallActivity;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 首页：轮播图、热门课程、资讯、精品音频
 */
public class HomepageAdapter extends RecyclerView.Adapter {
    /**
     * These constants double as row positions, because getItemViewType returns the position
     * itself.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_READ = 3;

    private Context context;
    private List<LunboBean.RotationChartBean> rotationChart;
    private JSONArray course;
    private JSONArray news;
    private JSONArray coursemp3;

    public HomepageAdapter(Context context, List<LunboBean.RotationChartBean> rotationChart, JSONArray course, JSONArray news, JSONArray coursemp3) {
        this.context = context;
        this.rotationChart = rotationChart;
        this.course = course;
        this.news = news;
        this.coursemp3 = coursemp3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets its own view type, so a recycled holder is only ever rebound at the
        // position it was built for. For example, position 2 gets type 2 and a SectionHolder that
        // will show the news.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 gets the banner layout. Every other type shares the section layout and
        // is told apart later in onBindViewHolder.
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, parent, false);
            return new BannerHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.home_section_item, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner gets a fresh pager adapter on every bind, so the pager shows the current
        // contents of rotationChart.
        if (position == TYPE_BANNER) {
            ((BannerHolder) holder).vp_banner.setAdapter(new BannerAdapter());
            return;
        }
        SectionHolder sectionHolder = (SectionHolder) holder;
        // The layout manager is set on every bind. Nested scrolling is turned off so that the
        // inner list does not scroll separately from the outer page.
        sectionHolder.rv_list.setLayoutManager(new LinearLayoutManager(context));
        sectionHolder.rv_list.setNestedScrollingEnabled(false);
        switch (position) {
            case TYPE_COURSE:
                sectionHolder.tv_name.setText("热门课程");
                // Each branch sets the visibility of the 'more' link itself rather than relying on
                // the layout default. Courses have no 'more' page.
                sectionHolder.tv_more.setVisibility(View.GONE);
                sectionHolder.rv_list.setAdapter(new CourseAdapter(context, course));
                break;
            case TYPE_NEWS:
                sectionHolder.tv_name.setText("资讯");
                sectionHolder.tv_more.setVisibility(View.VISIBLE);
                // The listener starts the full news list from the adapter's context.
                sectionHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NewsallActivity.class));
                    }
                });
                sectionHolder.rv_list.setAdapter(new NewsAdapter(context, news));
                break;
            case TYPE_READ:
                sectionHolder.tv_name.setText("精品音频");
                sectionHolder.tv_more.setVisibility(View.VISIBLE);
                sectionHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ReadallActivity.class));
                    }
                });
                sectionHolder.rv_list.setAdapter(new ReadAdapter(context, coursemp3));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, so positions 0 to 3 line up with the type constants and the number of
        // rows does not depend on the data.
        return 4;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        private ViewPager vp_banner;

        public BannerHolder(View view) {
            super(view);
            // Rescales the inflated layout's sizes for the current screen before the child views
            // are looked up.
            AutoUtils.autoSize(view);
            vp_banner = view.findViewById(R.id.vp_banner);
        }
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_more;
        private RecyclerView rv_list;

        public SectionHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_more = view.findViewById(R.id.tv_more);
            rv_list = view.findViewById(R.id.rv_list);
        }
    }

    /**
     * 轮播图片，没有图片地址时显示占位图
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is read from rotationChart each time, so changes to that list show up
            // only after the pager is told about them.
            return rotationChart.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so the view returned by instantiateItem serves as
            // its key, and destroyItem casts that key back to remove it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // check turns a null photo into "", so a missing URL and an empty URL both fall
            // through to the placeholder image.
            String photo = UtilstoString.check(rotationChart.get(position).getPhoto());
            if (photo.equals("")) {
                imageView.setImageResource(R.mipmap.zhanwei);
            } else {
                Glide.with(context).load(photo).into(imageView);
            }
            // The pager does not add page views by itself, so the adapter must add the view to the
            // container before returning it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
