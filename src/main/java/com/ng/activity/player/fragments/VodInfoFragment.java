package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.VideoInfo;

import org.ql.utils.TimeUtils;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import smc.ng.dxtv.hq.R;

public final class VodInfoFragment extends BaseFragment implements HttpResponseCallback {

    private View rootView;

    /**
     * Bound once in onCreateView and written by both onResponse and refreshData.
     */
    private TextView nameView, infoView, lengthView, dateView, goodView, badView, countView, markView, yearView,
            directorView, areaView, actorView, copyrightView, scoreView;
    /**
     * Static, so it holds the button of the most recently created view for every user of the
     * class.
     */
    public static Button downloadButton;

    private VideoInfo videoInfo;

    private View loadingView;
    private WebView adWebView;
    VideoRecord params;

    /**
     * The record is kept for onCreateView, where its state is the id checked against existing
     * download tasks.
     */
    public static VodInfoFragment newInstance(VideoRecord params) {

        VodInfoFragment f = new VodInfoFragment();
        f.params = params;
        return f;
    }

    /**
     * net callback
     */
    @Override
    public void onResponse(HttpResponse2 response) {
        // The loading indicator is hidden even when the reply has no result.
        loadingView.setVisibility(View.GONE);
        if (response.getResult() != null) {
            videoInfo = AppUtils.getGson().fromJson(response.getResult().toString(), VideoInfo.class);
            if (null != videoInfo) {

                nameView.setText(videoInfo.getName());

                copyrightView.setText(videoInfo.getCopyRight() == null ? "示例传媒" : videoInfo.getCopyRight());
                // The prefix is three characters long, so the span 0..3 grays exactly that label
                // and none of the description.
                SpannableString text = new SpannableString("简介：" + videoInfo.getDescription());
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_text_color_gray)), 0, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoView.setText(text);

                String len = "";
                // Only the first media's duration is used. It must be a decimal integer string,
                // since parseInt throws otherwise, and it is multiplied by 1000 before formatting,
                // so "95" becomes 95000. With no media the length stays blank.
                if (videoInfo.getVideoMedias() != null && videoInfo.getVideoMedias().size() > 0)
                    len = TimeUtils.formatDuration(
                            Integer.parseInt(videoInfo.getVideoMedias().get(0).getDuration()) * 1000);
                Logger.log("length", len + "**************");
                lengthView.setText(len);
                dateView.setText(videoInfo.getShowTime() == null ? "" : videoInfo.getShowTime());
                goodView.setText(videoInfo.getUpCount() + "");
                badView.setText(videoInfo.getDownCount() + "");
                countView.setText(videoInfo.getPlayCount() + "");
                markView.setText(videoInfo.getTags() + "");
                yearView.setText(videoInfo.getYear());

                directorView.setText(videoInfo.getDirector() == null ? "" : videoInfo.getDirector());
                areaView.setText(videoInfo.getArea() == null ? "" : videoInfo.getArea());
                // Grade is in tenths: 85 shows " 8.5分" and 0 shows " 0.0分"; refreshData formats
                // the same value differently.
                scoreView.setText(" " + (videoInfo.getGrade() / 10.0) + "分");
                actorView.setText(videoInfo.getActor() + "");
                copyrightView.setText(videoInfo.getCopyRight() == null ? "示例传媒" : videoInfo.getCopyRight());
                // A missing actor hides the actor, director, year and area rows; nothing here
                // makes them visible again.
                if (videoInfo.getActor() == null) {
                    rootView.findViewById(R.id.ly_actor).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ly_director).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ly_year).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ly_area).setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void refreshData() {
        // Returns early when detached, before the views exist (loadingView still null) or while
        // the activity has no VideoInfo yet, so a call made before onCreateView changes nothing.
        if (getActivity() == null)
            return;

        // The cast is unchecked, so the host must be VideoPlayerActivity.
        videoInfo = ((VideoPlayerActivity) getActivity()).videoInfo;

        if (loadingView == null || videoInfo == null)
            return;
        loadingView.setVisibility(View.GONE);
        if (null != videoInfo) {

            nameView.setText(videoInfo.getName());

            copyrightView.setText(videoInfo.getCopyRight() == null ? "示例传媒" : videoInfo.getCopyRight());
            SpannableString text = new SpannableString("简介：" + videoInfo.getDescription());
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_text_color_gray)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoView.setText(text);

            String len = "";
            if (videoInfo.getVideoMedias() != null && videoInfo.getVideoMedias().size() > 0)
                len = TimeUtils.formatDuration(
                        Integer.parseInt(videoInfo.getVideoMedias().get(0).getDuration()) * 1000);

            lengthView.setText(len);
            dateView.setText(videoInfo.getShowTime() == null ? "" : videoInfo.getShowTime());
            goodView.setText(videoInfo.getUpCount() + "");
            badView.setText(videoInfo.getDownCount() + "");
            countView.setText(videoInfo.getPlayCount() + "");

            markView.setText(videoInfo.getTags() + "");
            yearView.setText(videoInfo.getYear());

            directorView.setText(videoInfo.getDirector() == null ? "" : videoInfo.getDirector());
            areaView.setText(videoInfo.getArea() == null ? "" : videoInfo.getArea());
            // Positive grades get one decimal, so 85 gives "8.5" and 90 gives "9.0"; a zero or
            // negative grade shows "0".
            String score = videoInfo.getGrade() > 0 ? String.format("%.1f", videoInfo.getGrade() / 10.0) : "0";
            scoreView.setText(" " + score + "分");
            actorView.setText(videoInfo.getActor() + "");
            copyrightView.setText(videoInfo.getCopyRight() == null ? "示例传媒" : videoInfo.getCopyRight());
            if (null == videoInfo.getActor()) {
                rootView.findViewById(R.id.ly_actor).setVisibility(View.GONE);
                rootView.findViewById(R.id.ly_director).setVisibility(View.GONE);
                rootView.findViewById(R.id.ly_year).setVisibility(View.GONE);
                rootView.findViewById(R.id.ly_area).setVisibility(View.GONE);
            }

            // Unlike onResponse, this path also hides the advertisement.
            adWebView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vod_info_parade, null, false);
        loadingView = rootView.findViewById(R.id.loadding);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        infoView = (TextView) rootView.findViewById(R.id.tv_info);
        lengthView = (TextView) rootView.findViewById(R.id.tv_length);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);
        goodView = (TextView) rootView.findViewById(R.id.tv_good);
        badView = (TextView) rootView.findViewById(R.id.tv_bad);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        markView = (TextView) rootView.findViewById(R.id.tv_mark);
        yearView = (TextView) rootView.findViewById(R.id.tv_year);
        directorView = (TextView) rootView.findViewById(R.id.tv_director);
        areaView = (TextView) rootView.findViewById(R.id.tv_area);
        actorView = (TextView) rootView.findViewById(R.id.tv_actor);
        copyrightView = (TextView) rootView.findViewById(R.id.tv_copyright);
        scoreView = (TextView) rootView.findViewById(R.id.tv_scord);
        downloadButton = (Button) rootView.findViewById(R.id.btn_download);
        // INVISIBLE rather than GONE, so the hidden button still takes up its space.
        if (!VideoPlayerActivity.showDownloadBtn) {
            downloadButton.setVisibility(View.INVISIBLE);
            Logger.log("voinfoFragment", VideoPlayerActivity.showDownloadBtn + "");
        }
        downloadButton.setOnClickListener(new VodInfoClickListener(this));
        // With no record the check is skipped and the button stays enabled; with a record, an
        // existing download task of type 1 for its state disables the button.
        if (params != null && DownloadTaskDao.getInstance().existsVideoTask(1, params.state)) {
            Logger.log("resetDownLoad downloaded");
            downloadButton.setEnabled(false);
        } else {
            Logger.log("resetDownLoad ");
        }

        adWebView = (WebView) rootView.findViewById(R.id.advertisement);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        adWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // 广告区域按屏幕宽度 320:64 缩放
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This local params shadows the field of the same name for the rest of the method; the
        // field is only read above.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        params.width = dm.widthPixels;
        // A 1080-pixel-wide screen gives 216; integer division drops the remainder, so 1001 gives
        // 200.
        params.height = dm.widthPixels * 64 / 320;
        Logger.log(dm.widthPixels + " " + dm.heightPixels);
        adWebView.setLayoutParams(params);

        // adClient is a field initializer, so it is already set when this runs even though it is
        // declared below.
        adWebView.setWebViewClient(adClient);
        // Stays visible until onResponse or refreshData hides it.
        loadingView.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * web广告加载客户端
     */
    private WebViewClient adClient = new WebViewClient() {

        // The ad stays hidden while a page loads and is shown when loading finishes, which also
        // undoes the hiding done by refreshData.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            adWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            adWebView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
