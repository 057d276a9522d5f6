/*
 * Shows one course's purchase page, with a header image or an inline video, price and title, a
 * cart badge, and three tabs (directory, details, comments) in a ViewPager. On each resume,
 * coursedetails fetches the course and cart count, fills the views, and then isSuccess rebuilds
 * the tabs from tid and peopleNum. The directory fragment calls back into SendMessageValue with a
 * media path, which switches the header from image to video and starts playback. The buy, cart,
 * add-to-cart, consult and share actions read the shared fields userId, isLogin, price and
 * isLoaded that those earlier steps set.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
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
import java.util.List;
import java.util.Map;

/**
 * 课程支付详情
 */
public class CoursespaydetailsActivity extends BaseActivity implements DirectortytbFragment.CallBackValue {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Tab titles in the same order as fragmentList; both lists are cleared and refilled together
     * in isSuccess so index i of one matches index i of the other.
     */
    ArrayList<String> titleDatas = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_shopcar)
    ImageView ivShopcar;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Pages handed to MycoursesAdapter; the three fragment fields below are created once and
     * re-added on every rebuild.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private DirectortytbFragment directortytbFragment = new DirectortytbFragment();
    private DetailstbFragment detailstbFragment = new DetailstbFragment();
    private CommenttbFragment commenttbFragment = new CommenttbFragment();
    @BindView(R.id.video)
    UniversalVideoView video;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    /**
     * Height in pixels given back to videoLayout when the player leaves fullscreen.
     */
    public int cachedHeight=600;
    @BindView(R.id.iv_backs)
    ImageView ivBacks;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * Set by the player's scale callback; onKeyDown reads it so Back leaves fullscreen before it
     * closes the screen.
     */
    private boolean isFullscreens = false;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    /**
     * Course id from the launching Intent's "id" extra; sent in the details, cart, play-record and
     * share calls and passed to the tab fragments.
     */
    private String id;
    private String playUrl;
    /**
     * Cart count from the details response; addshopcar bumps it locally by one on success instead
     * of fetching it again.
     */
    private int cartNum;
    private String userId;
    private String peopleNum;
    private String tid;
    /**
     * Boxed Boolean, read from SPUtils in initData and again in onResume, and unboxed in the click
     * handlers.
     */
    private Boolean isLogin;
    /**
     * Becomes true only after a details response with code 0, so add-to-cart does nothing until
     * price holds a fetched value.
     */
    private boolean isLoaded;
    private String price;
    private String courseId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coursespaydetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The page starts with the image header shown and the video panel hidden; only
        // SendMessageValue with a non-empty path shows the video.
        Status_bar_background();
        id = getIntent().getStringExtra("id");
        userId = SPUtils.getString(mActivity, "userId");
        isLogin = SPUtils.getBoolean(mActivity, "is_login");
        rlVideo.setVisibility(View.GONE);
        rlImage.setVisibility(View.VISIBLE);
        rl1.setVisibility(View.VISIBLE);
        ll1.setVisibility(View.VISIBLE);
        rl2.setVisibility(View.VISIBLE);
        // Sends the play record with userId as stored, before onResume has a chance to replace a
        // logged-out id.
        bofangjilu();
    }

    /**
     * Attaches the controller and the completion and scale callbacks; SendMessageValue calls it
     * after each new URL starts, so the listeners are set again for every video.
     */
    private void video() {
        video.setMediaController(mediaController);
        video.setOnCompletionListener(new MyPlayerOnCompletionListener());
        video.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Fullscreen stretches videoLayout to match_parent and hides the header image,
                // rl1, ll1 and rl2 so only the player remains.
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    videoLayout.setLayoutParams(layoutParams);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    rl1.setVisibility(View.GONE);
                    ll1.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                    isFullscreens = true;
                } else {
                    // Leaving fullscreen restores the fixed cachedHeight (600 px) and brings back
                    // the surrounding panels while the video panel stays visible.
                    ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = cachedHeight;
                    videoLayout.setLayoutParams(layoutParams);
                    rl1.setVisibility(View.VISIBLE);
                    rlImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.VISIBLE);
                    isFullscreens = false;
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

        }
    }

    /**
     * All three fragments get the same Bundle, carrying id, tid and a "type" of "1"; tid and
     * peopleNum must already be set by coursedetails, or they go in as null.
     */
    private void isSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("tid", tid);
        bundle.putString("type", "1");
        directortytbFragment.setArguments(bundle);
        detailstbFragment.setArguments(bundle);
        commenttbFragment.setArguments(bundle);
        // onResume can run this many times, so both lists are emptied first; otherwise each resume
        // would append three more tabs.
        fragmentList.clear();
        titleDatas.clear();
        titleDatas.add("目录");
        titleDatas.add("详情");
        // The comment tab shows the count in its title, e.g. peopleNum "12" gives "评价(12)".
        titleDatas.add("评价(" + peopleNum + ")");
        fragmentList.add(directortytbFragment);
        fragmentList.add(detailstbFragment);
        fragmentList.add(commenttbFragment);
        MycoursesAdapter adapter = new MycoursesAdapter(getSupportFragmentManager(), mActivity, fragmentList, titleDatas);
        vp.setAdapter(adapter);
        // setTabWidth only posts its work, so it runs after setupWithViewPager below has created
        // the tab views.
        setTabWidth(tab, 20);
        tab.setupWithViewPager(vp);
        changeTextColor(tab);
    }

    private void coursedetails() {
        // Posts the course id and student id and fills the header from the "course" map; tagged
        // with this activity so OkGo can group its requests.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/course/app/selectById").params("id", id).params("studentId", userId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        cartNum = (int) jsonObject.get("cartNum");
                        // cartNum is turned into text so that 0 hides the badge and any other
                        // value is shown, e.g. 3 shows "3".
                        String s = cartNum + "";
                        if (s.equals("0")) {
                            tvShopNum.setVisibility(View.GONE);
                        } else {
                            tvShopNum.setVisibility(View.VISIBLE);
                            tvShopNum.setText(s);
                        }
                        Map<String, Object> courses = (Map<String, Object>) jsonObject.get("course");
                        // price and courseId are kept for the buy Intent and the add-to-cart
                        // request.
                        price = UtilstoString.check(courses.get("price"));
                        courseId = UtilstoString.check(courses.get("courseId"));
                        tvPrice.setText(UtilstoString.check(courses.get("price")));
                        tvTitle.setText(UtilstoString.check(courses.get("name")));
                        peopleNum = UtilstoString.check(courses.get("peopleNum"));
                        tid = UtilstoString.check(courses.get("tid"));
                        tvNumber.setText(UtilstoString.check(courses.get("styNum")) + "人学过");
                        String photo = UtilstoString.check(courses.get("photo"));
                        // An empty photo string falls back to the bundled paydetails image instead
                        // of loading through Glide.
                        if (photo.equals("")) {
                            ivImg.setImageResource(R.mipmap.paydetails);
                        } else {
                            Glide.with(mActivity).load(photo).into(ivImg);
                        }
                        // The tabs are built only after tid and peopleNum are filled from this
                        // response.
                        isSuccess();
                        isLoaded = true;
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
     * Despite its name, this sets the tab indicator colour by reaching the TabLayout's private
     * mTabStrip through reflection; if that field or method is not found, the exception is printed
     * and the default colour stays.
     */
    private void changeTextColor(TabLayout tabLayout) {
        try {
            Field tabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            Object strip = tabStrip.get(tabLayout);
            Method setSelectedIndicatorColor = strip.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setSelectedIndicatorColor.setAccessible(true);
            setSelectedIndicatorColor.invoke(strip, Color.parseColor("#f15a24"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //调节音量
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in fullscreen only shrinks the player; otherwise it closes the activity, and either
        // way the final return consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreens) {
                video.setFullscreen(false);
            } else {
                finish();
            }
        }
        //得到声音控制
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Volume keys change the music stream with the system volume UI and are consumed; all
        // other keys fall through to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                //调节声音 方向朝上 显示声音调节进度条
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //调节声音 方向朝下 显示声音调节进度条
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;


        }
        // Returns true for Back so the default handler does not run a second time after the branch
        // above.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a login done on another screen takes effect here; logged-out
        // users are sent with a fixed id instead.
        userId = SPUtils.getString(mActivity, "userId");
        isLogin = SPUtils.getBoolean(mActivity, "is_login");
        if (isLogin) {
            coursedetails();
        } else {
            userId = "100";
            coursedetails();
        }
    }

    /**
     * 动态设置tab的margin左右
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after layout, when the tab strip and its children exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View mTabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = mTabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(mTabView);
                        mTabView.setPadding(0, 0, 0, 0);
                        // Before layout the text width is 0, so measure(0,0) (unspecified size)
                        // gives the natural text width instead.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text plus a margin of padding
                        // pixels on each side, e.g. text 84 px with padding 20 takes 124 px.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        mTabView.setLayoutParams(params);
                        mTabView.invalidate();

                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.iv_shopcar, R.id.tv_add, R.id.iv_qq,R.id.iv_share})
    public void onViewClicked(View view) {
        // Buy and the cart icon need a login; add-to-cart also needs the details to have loaded;
        // consult and share need neither.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                if (isLogin) {
                    Intent intent = new Intent(mActivity, PayActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("price", price);
                    intent.putExtra("courseId", courseId);
                    // Tells PayActivity this purchase comes from the detail page with "type" "0",
                    // along with the fetched price and courseId.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mActivity, "请登录后在操作");
                }
                break;
            case R.id.iv_shopcar:
                if (isLogin) {
                    Intent inten = new Intent(mActivity, ShopcarActivity.class);
                    startActivity(inten);
                } else {
                    ToastUtils.showToast(mActivity, "请登录后在操作");
                }
                break;
            case R.id.tv_add:
                // Before the details have loaded, a tap on add gives no toast and sends no
                // request.
                if (isLoaded) {
                    if (isLogin) {
                        addshopcar();
                    } else {
                        ToastUtils.showToast(mActivity, "请登录后在操作");
                    }
                }
                break;
            case R.id.iv_qq:
                consult();
                break;
            case R.id.iv_share:
                showShare();
                break;
        }
    }

    private String qqUrl;

    private void consult() {
        // Fetches the customer record, reads its "qq" field, and opens a chat link through an
        // ACTION_VIEW Intent.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/customer/app/list").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        Map<String, Object> map = (Map<String, Object>) jsonObject.get("customer");
                        String qq = (String) map.get("qq");
                        // If isQQClientAvailable finds the app, the deep-link scheme is used;
                        // otherwise the web chat page is opened in a browser.
                        if (isQQClientAvailable(CoursespaydetailsActivity.this)) {
                            qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";
                        } else {
                            qqUrl = "http://wpa.qq.com/msgrd?v=3&uin=" + qq + "&site=qq&menu=yes";
                        }
                        Uri uri = Uri.parse(qqUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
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
     * Walks every installed package and returns true on the first exact match of the package name;
     * a null list or no match returns false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showShare() {
        // Builds a share sheet with fixed title and text; the link it shares carries this course's
        // id as a query parameter.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitle("ceshi");
        oks.setTitleUrl("http://203.0.113.20:8080/xiaoshaozi/index/app/goumai?id=" + id);


        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");

        // 启动分享GUI

        oks.show(CoursespaydetailsActivity.this);
    }

    //添加到购物车
    private void addshopcar() {
        // Sends the intent id as "courseId" together with the fetched price; only code 0 changes
        // the badge.
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/courseCart/app/addCart").params("courseId", id).params("studentId", userId).params("price", price).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    int code = (int) jsonObject.get("code");
                    if (code == 0) {
                        ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
                        tvShopNum.setVisibility(View.VISIBLE);
                        // The badge is shown and incremented from the count the details call
                        // fetched, e.g. 2 becomes 3.
                        cartNum = cartNum + 1;
                        tvShopNum.setText(cartNum + "");
                    } else {
                        ToastUtils.showToast(mActivity, jsonObject.get("msg").toString());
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

    @Override
    public void SendMessageValue(String strValue) {
        // Callback from DirectortytbFragment: an empty string brings back the image header, and
        // anything else is treated as a media path to play inline.
        if (strValue.equals("")) {
            rlVideo.setVisibility(View.GONE);
            rlImage.setVisibility(View.VISIBLE);
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
        } else {
            rlVideo.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
            // Only the last path segment is encoded, so the slashes stay intact, e.g. "dir/a
            // b.mp4" gives name "a b.mp4"; with no slash lastIndexOf is -1, so the whole string is
            // the name and the prefix is empty.
            String name = strValue.substring(strValue.lastIndexOf("/") + 1);
            try {
                // URLEncoder encodes spaces as "+", which URL paths do not read as a space, so
                // they become "%20": "a b.mp4" turns into "a%20b.mp4".
                encode = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The prefix up to and including the last slash is kept as is and joined to the
            // encoded name.
            playUrl = strValue.substring(0, strValue.lastIndexOf("/") + 1) + encode;
            video.setVideoURI(Uri.parse(playUrl));
            video.start();
            video();
        }
    }

    /**
     * Last encoded file name; if encoding throws, it keeps its previous value and that value is
     * used to build playUrl.
     */
    private String encode;

    /**
     * Tells the server the course was opened; a success is ignored and only a failure gives a
     * toast.
     */
    private void bofangjilu() {
        OkGo.<String>post("http://203.0.113.10:8080/xiaoshaozi/coursePlayRecord/app/addCoursePlayRecord").params("courseId", id).params("studentId", userId).execute(new StringCallback() {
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
     * Back arrow shown in the video header; it closes the screen without leaving fullscreen first.
     */
    @OnClick(R.id.iv_backs)
    public void onViewClicked() {
        finish();
    }
}
