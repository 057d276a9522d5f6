/*
 * Shows one course's detail screen: a video player above three tabs. initData records a play, then
 * asks the server for the course's lesson list and takes the first videoUrl it finds, or an empty
 * string. show builds an encoded playUrl from that value and calls coursedetails, which fetches
 * the course's name, counts and tid, builds the tabs, and then either starts playback or shows the
 * rl_bofang overlay. videoUrl, playUrl, encode, tid and peopleNum are shared fields that these
 * network callbacks fill in that order, and the directory tab can later switch the video through
 * SendMessageValue.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.adapter.MycoursesAdapter;
import com.lanrario.yxy.xiaoshaozi.fragment.CommenttbFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.DetailstbFragment;
import com.lanrario.yxy.xiaoshaozi.fragment.DirectortytbFragment;
import com.lanrario.yxy.xiaoshaozi.utils.SPUtils;
import com.lanrario.yxy.xiaoshaozi.utils.ToastUtils;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

//课程详情
public class CoursesdetailsActivity extends BaseActivity implements DirectortytbFragment.CallBackValue {

    /**
     * The views below are assigned from these ids by the matching _ViewBinding class; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.video)
    UniversalVideoView video;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rl_bofang)
    RelativeLayout rlBofang;
    /**
     * Read once in initData. The share click checks only this copy, so a login made while this
     * screen is open is not seen here.
     */
    private Boolean isLogin;
    /**
     * Tab titles and pages are kept in the same order, so title i labels page i; isSuccess clears
     * and refills both.
     */
    ArrayList<String> titleDatas = new ArrayList<>();
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String id;
    private String userId;
    /**
     * Final URI handed to the video view: videoUrl's folder prefix plus the percent-encoded file
     * name. SendMessageValue replaces it when a directory item is picked.
     */
    private String playUrl;
    /**
     * Each fragment is created once with the activity and reused each time isSuccess rebuilds the
     * pager; all three get the same Bundle.
     */
    private DirectortytbFragment directortytbFragment = new DirectortytbFragment();
    private DetailstbFragment detailstbFragment = new DetailstbFragment();
    private CommenttbFragment commenttbFragment = new CommenttbFragment();
    /**
     * Mirrors the player's fullscreen state from onScaleChange, so the back key can leave
     * fullscreen instead of closing the screen.
     */
    private boolean isFullscreens = false;
    /**
     * Both are set from the course response before isSuccess reads them: peopleNum goes into the
     * third tab title, and tid goes into the fragments' arguments.
     */
    private String peopleNum;
    private String tid;
    /**
     * Raw array from the lesson-list response; only the nested courseDetails array of its first
     * element is read.
     */
    private JSONArray courseDetails;
    /**
     * Once show has been reached this is an empty string, never null; coursedetails and the replay
     * click treat empty as no video.
     */
    private String videoUrl;
    private String encode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coursesdetails;
    }

    @Override
    protected void initData() {
        Status_bar_background();
        isLogin = SPUtils.getBoolean(mActivity, "is_login");
        id = getIntent().getStringExtra("id");
        userId = SPUtils.getString(mActivity,"userId");
        bofangjilu();
        // Expects code 0 plus courseDetails, an array whose first element holds another
        // courseDetails array; the first entry there supplies videoUrl. Any missing or empty level
        // falls back to an empty videoUrl, so show still runs and the course info still loads.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseDetail/app/selectByCId")//
                .params("courseId",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                         if (response!=null){
                             JSONObject res=JSONObject.parseObject(response.body());
                             // When code is not 0 nothing further runs: show is not called, so no
                             // tabs are built and no video starts.
                             int code=(int)res.get("code");
                             if (code==0){
                                 courseDetails=(JSONArray) res.get("courseDetails");
                                 if (courseDetails!=null && courseDetails.size()!=0){
                                     JSONArray array=(JSONArray)((Map)courseDetails.get(0)).get("courseDetails");
                                     if (array!=null&&array.size()!=0){
                                         Map map=(Map)array.get(0);
                                         videoUrl= (String) map.get("videoUrl");
                                         if (videoUrl!=null){
                                             // Only the last path segment goes to show, which
                                             // encodes it and joins it back onto videoUrl's
                                             // folder; for a/my lesson.mp4 the name is my
                                             // lesson.mp4.
                                             String name = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                                             show(name);
                                         }else{
                                             videoUrl="";
                                             show(videoUrl);
                                         }
                                     }else{
                                         videoUrl="";
                                         show(videoUrl);
                                     }


                                 }else{
                                     videoUrl="";
                                     show(videoUrl);
                                 }
                             }
                         }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mActivity, "请求失败");
                    }
                });

    }

    //添加播放记录
    private void bofangjilu() {
        // Posts the course id and the stored user id. The success body is ignored; only a failure
        // shows a toast.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/coursePlayRecord/app/addCoursePlayRecord")//
                .params("courseId",id)
                .params("studentId",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mActivity, "请求失败");
                    }
                });
    }

    /**
     * Builds playUrl from urlId and then loads the course info; urlId is the file-name part of
     * videoUrl, or empty when videoUrl is empty. Example: videoUrl dir/my lesson.mp4 gives urlId
     * my lesson.mp4, URLEncoder yields my+lesson.mp4, the replace turns that into my%20lesson.mp4,
     * and playUrl becomes dir/my%20lesson.mp4.
     */
    private void show(String urlId) {
        //中文文件名编码
        try {
            // URLEncoder does form encoding, which writes spaces as +; a URL path needs %20, so
            // the replace is required.
            encode = URLEncoder.encode(urlId, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For an empty videoUrl, lastIndexOf returns -1, so the prefix is empty and playUrl is the
        // encoding of an empty string, which is also empty.
        playUrl = videoUrl.substring(0, videoUrl.lastIndexOf("/") + 1) + encode;
        // This request is sent before the player is configured, but its response arrives in a
        // later main-thread callback. The controller and listeners below are therefore set before
        // playback starts.
        coursedetails();
        video.setMediaController(mediaController);
        video.setOnCompletionListener(new MyPlayerOnCompletionListener());
        video.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {

            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Entering fullscreen stretches the video frame to fill its parent and hides rl1
                // and ll1.
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams =videoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoLayout.setLayoutParams(layoutParams);
                    rl1.setVisibility(View.GONE);
                    ll1.setVisibility(View.GONE);
                    isFullscreens = true;
                } else {
                    ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    // Leaving fullscreen restores the height from cachedHeight, which layout
                    // params read as pixels.
                    layoutParams.height = cachedHeight;
                    videoLayout.setLayoutParams(layoutParams);
                    rl1.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.VISIBLE);

                    isFullscreens = false;
                }

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // 视频暂停

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // 视频开始播放或恢复

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) { // 视频开始缓冲
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) { // 视频缓冲结束
            }
        });

    }


    /**
     * Height in pixels given to the video frame when it leaves fullscreen. It is public and
     * non-final, so it can be changed before that happens.
     */
    public int cachedHeight = 600;


    /**
     * Completion listener with an empty body, so reaching the end of a video changes nothing on
     * this screen.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    }

    /**
     * Back leaves fullscreen when isFullscreens is set and finishes otherwise. Volume up and down
     * adjust the music stream with the system volume panel and are consumed; every other key goes
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreens) {
                video.setFullscreen(false);
            } else {
                finish();
            }
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 增加音量
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 减小音量
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
        }
        // Back falls through the switch and returns true here, so the superclass never sees it and
        // does not finish a second time.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the three tabs and must run after peopleNum and tid are set, because the Bundle and
     * the third title take their current values. Clearing both lists first keeps the pager at
     * exactly three pages if this runs again.
     */
    private void isSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("tid", tid);
        bundle.putString("type", "0");
        titleDatas.clear();
        fragmentList.clear();
        directortytbFragment.setArguments(bundle);
        detailstbFragment.setArguments(bundle);
        commenttbFragment.setArguments(bundle);
        titleDatas.add("目录");
        titleDatas.add("详情");
        titleDatas.add("评价(" + peopleNum + ")");
        fragmentList.add(directortytbFragment);
        fragmentList.add(detailstbFragment);
        fragmentList.add(commenttbFragment);
        MycoursesAdapter fragmentPagerAdapter = new MycoursesAdapter(getSupportFragmentManager(), mActivity, fragmentList, titleDatas);
        vp.setAdapter(fragmentPagerAdapter);
        // Applies the static tab-width helper from CoursespaydetailsActivity with the value 20
        // before linking the tabs to the pager.
        CoursespaydetailsActivity.setTabWidth(tab, 20);
        tab.setupWithViewPager(vp);
        changeTextColor(tab);
    }


    /*
     * 该方法主要是给Tab设置下划线的颜色
     */
    private void changeTextColor(TabLayout tabLayout) {
        //改变Tab Indicator的颜色
        try {
            // Reaches TabLayout's private strip field by reflection and calls its colour setter.
            // If the support library has no such field or method, the exception is printed and the
            // default indicator colour stays.
            Field mTabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            Object tabStrip = mTabStrip.get(tabLayout);
            Method setSelectedIndicatorColor = tabStrip.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setSelectedIndicatorColor.setAccessible(true);
            setSelectedIndicatorColor.invoke(tabStrip, Color.parseColor("#f15a24"));  //Indicator颜色
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void coursedetails() {
        // Fetches the course record for this course and student. On code 0 it fills the title and
        // learner count, stores peopleNum and tid, builds the tabs, and only then handles the
        // video, so the tabs appear even when there is no video.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectById")//
        .params("id",id)
        .params("studentId",userId)
        .tag(this)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response!=null){
                    JSONObject res=JSONObject.parseObject(response.body());
                    int code=(int)res.get("code");
                    if (code==0){
                        Map map=(Map) res.get("course");
                        tvTitle.setText(UtilstoString.check(map.get("name")));
                        peopleNum = UtilstoString.check(map.get("peopleNum"));
                        tid = UtilstoString.check(map.get("tid"));
                        tvNumber.setText(UtilstoString.check(map.get("styNum")) + "人学过");
                        isSuccess();
                        // Every path into show sets videoUrl, so it is not null here. Empty means
                        // stop any playback and leave the rl_bofang overlay visible.
                        if (!videoUrl .equals("")){
                            video.setVideoURI(Uri.parse(playUrl));
                            video.start();
                            rlBofang.setVisibility(View.GONE);
                        }else{
                            video.stopPlayback();
                            rlBofang.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mActivity, "请求失败");
            }
        });
    }

    /**
     * Handles the three views wired by the binding class; iv_share opens sharing only when
     * is_login was true at start.
     */
    @OnClick({R.id.iv_back, R.id.iv_share,R.id.rl_bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (isLogin) {
                    showShare();
                } else {
                    ToastUtils.showToast(mActivity, "请登录后在操作");
                }
                break;
            case R.id.rl_bofang:
                // Replays playUrl when videoUrl is non-empty. This tests the first video from
                // initData even if SendMessageValue has since changed playUrl.
                if (videoUrl != null && !videoUrl .equals("")){
                    video.setVideoURI(Uri.parse(playUrl));
                    video.start();
                    rlBofang.setVisibility(View.GONE);
                }else{
                    video.stopPlayback();
                    rlBofang.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(mActivity,"暂无视频");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a share sheet whose title link carries this course id; the other texts, the image
     * path and the link are fixed values.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("ceshi");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://203.0.113.20:8080/xiaoshaozi/index/app/goumai?id=" + id);
        // 分享文本
        oks.setText("我是分享文本");
        oks.setImagePath("/sdcard/test.jpg");
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 播放目录中选中的视频
     * @param url 视频地址
     */
    @Override
    public void SendMessageValue(String url) {
        // Playback stops and the overlay shows first, so the old video halts while the new URI is
        // built; the overlay hides again once the new video starts.
        video.stopPlayback();
        rlBofang.setVisibility(View.VISIBLE);
        // Uses the same encoding as show: only the last path segment is percent-encoded with
        // spaces as %20, then joined to url's folder prefix. url must not be null.
        String name = url.substring(url.lastIndexOf("/") + 1);
        try {
            encode = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //    定义UniversalVideoView控件播放视频的路径
        playUrl = url.substring(0, url.lastIndexOf("/") + 1) + encode;
        video.setVideoURI(Uri.parse(playUrl));
        video.start();
        rlBofang.setVisibility(View.GONE);


    }
}
