/*
 * Renders one HTML fragment, the production field of a single teacher map, inside a WebView that
 * fills the only row of the list. The bind step wraps the fragment in a page with fixed styles and
 * loads it as a string, so the same content is shown for whatever position is requested.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrario.yxy.xiaoshaozi.R;
import com.lanrario.yxy.xiaoshaozi.utils.UtilstoString;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

public class ProductionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced on each bind by the holder being bound.
     */
    private ProductionHolder productionHolder;
    private Map<String, Object> teacher;


    public ProductionAdapter(Context context,Map<String, Object> teacher) {
        this.context = context;
        this.teacher = teacher;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.production_item, parent, false);
        ProductionHolder productionHolder=new ProductionHolder(view);
        return productionHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        productionHolder = (ProductionHolder) holder;
        // Every bind reads the same map entry, because the row index is not used.
        String production = UtilstoString.check(this.teacher.get("production"));
        // Images are stretched to the full page width with their height kept in proportion, the
        // body gets 15px side and top margins, and body and span text are forced to 40px with long
        // words wrapped.
        String content = "<html><header><style type=\"text/css\"> img {" +
                "width:100%;" +
                "height:auto;" +
                "}" +
                "body {" +
                "margin-right:15px;" +
                "margin-left:15px;" +
                "margin-top:15px;" +
                "font-size:40px  !important;" +
                "word-wrap:break-word;" +
                "}" +
                "span {" +
                "font-size:40px  !important;" +
                "word-wrap:break-word;" +
                "}" +
                "</style></header>";
        String htmlEnd="</html>";
        String html = content+production+htmlEnd;
        //自适应屏幕宽度
        WebSettings webSettings = productionHolder.web.getSettings();
        // A wide view port together with overview mode starts the page zoomed out so its width
        // fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);//支持js是否需要支持js
        productionHolder.web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        productionHolder.web.getSettings().setLoadWithOverviewMode(true);
        //设置编码格式
        productionHolder.web.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the map holds.
        return 1;
    }
    class ProductionHolder extends RecyclerView.ViewHolder {
        private  WebView web;

        public ProductionHolder( View view) {
            super(view);
            AutoUtils.autoSize(view);
            web = view.findViewById(R.id.web);
        }
    }

}
