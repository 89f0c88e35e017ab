/*
 * Shows a web page from the launching intent in a WebView and lets the page drive native screens
 * through a JavaScript bridge registered as "android". initWidget reads the intent extras, sets up
 * the clients and settings, then loads the URL. The page calls setTitle, backIndex or hrefLink,
 * and hrefLink parses a JSON command into a screen launch. The WebViewClient shares isError and
 * currentUrl with the rest of the class: an error marks the page failed and shows the empty view,
 * and only a page that finishes without an error updates currentUrl, which the menu actions need.
 */
package com.chat.cutepet.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.HrefLinkEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.ui.activity.center.AuthenticationActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.ui.widget.WebViewPopWindow;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.menu)
    ImageView menu;
    /**
     * Intent extra keys callers use to pass the page URL, the title and whether the options menu
     * is shown.
     */
    public static String H5URL = "h5Url";
    public static String TITLE = "title";
    public static String SHOWMENU = "showMenu";
    private String url;
    private String title;
    private String currentUrl;
    /**
     * Starts from the intent extra (default true) and is forced false when the URL asks to hide
     * the menu.
     */
    private boolean showMenu;

    boolean isSuccess = false;//网页是否加载成功
    boolean isError = false;//收到加载错误时 onPageFinished 跳过成功处理


    @Override
    public int getResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        url = getIntent().getStringExtra(H5URL);
        title = getIntent().getStringExtra(TITLE);
        // A URL ending in "?HideOptionMenu=1" lowercases to text containing "hideoptionmenu", so
        // the menu is hidden even when the extra is true.
        showMenu = getIntent().getBooleanExtra(SHOWMENU, true);
        //链接含 hideOptionMenu 时隐藏菜单
        if (showMenu)
            showMenu = !url.toLowerCase().contains("hideoptionmenu");

        tvTitle.setText(title);

        menu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        // The client below handles page-finished and error events, which decide whether the
        // empty/error layout shows.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // A page title equal to this fixed string is ignored, so the intent title
                    // stays on screen.
                    if (!TextUtils.equals(title, "宠萌购")) {
                        WebViewActivity.this.title = title;
                        tvTitle.setText(WebViewActivity.this.title);
                    }
                }
            }
        });
        //与js交互时用到
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置适应Html5的一些方法
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes every @JavascriptInterface method of this activity (setTitle, backIndex,
        // hrefLink) to page scripts as window.android.
        webView.addJavascriptInterface(this, "android");

        webView.loadUrl(url);
    }

    /**
     * Called by page scripts on the bridge thread, not the UI thread, so the view update is posted
     * with runOnUiThread. It applies the same empty and fixed-string filter as onReceivedTitle.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.equals(title, "宠萌购")) {
                runOnUiThread(() -> {
                    WebViewActivity.this.title = title;
                    tvTitle.setText(title);
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, so they are paired here
        // with the activity's own pause and resume.
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * Lets the page close this screen from script.
     */
    @JavascriptInterface
    public void backIndex() {
        finish();
    }

    /**
     * Parses the page's JSON into HrefLinkEntity and switches on its type to open a native screen.
     * A type with no matching case does nothing. The page must supply the fields each case reads.
     */
    @JavascriptInterface
    public void hrefLink(String json) {
        HrefLinkEntity entity = new Gson().fromJson(json, HrefLinkEntity.class);
        switch (entity.type) {
            //商品列表
            case "goodsList":
                Intent goodsListIntent = new Intent(this, GoodsSearchActivity.class);
                goodsListIntent.putExtra("firstId", entity.firstCategoryId);
                goodsListIntent.putExtra("secondId", entity.secondCategoryId);
                startActivity(goodsListIntent);
                break;
            //商品分类
            case "goodsCategoryList":
                Intent classifyIntent = new Intent(this, ClassifyActivity.class);
                classifyIntent.putExtra("classifyId", entity.id);
                startActivity(classifyIntent);
                break;
            //个人中心（我的） 切换tab页实现
            case "myInfo":
                startActivity(new Intent(this, MainActivity.class));
                // Starts the main screen, then posts a MainPageEvent so a subscriber there can
                // switch to the matching page.
                EventBus.getDefault().post(new MainPageEvent(3));
                break;
            //我的钱包
            case "myBalance":
                startActivity(new Intent(this, WalletActivity.class));
                break;
            //商品详情
            case "goodsDetail":
                Intent goodsIntent = new Intent(this, GoodsDetailsActivity.class);
                // The id arrives as text and must be a decimal integer, because the detail screen
                // takes an int extra.
                goodsIntent.putExtra("goodsId", Integer.parseInt(entity.id));
                startActivity(goodsIntent);
                break;
            //店铺详情
            case "storeDetail":
                Intent storeIntent = new Intent(this, ShopDetailsActivity.class);
                storeIntent.putExtra("userId", Integer.parseInt(entity.userId));
                startActivity(storeIntent);
                break;
            //发布商品（实名认证之后，才可以调）
            case "saveGoods":
                // Publishing requires real-name authentication. Without it, a dialog offers to
                // open the authentication screen instead.
                if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                    // The bridge calls on its own thread; the dialog is shown on the UI thread.
                    runOnUiThread(() -> {
                        TipDialog dialog = new TipDialog(this);
                        dialog.setOnDialogClickListener(() -> {
                            startActivity(new Intent(this, AuthenticationActivity.class));
                        });
                        dialog.show("提示", "未实名认证，请先进行实名认证", "暂不", "去实名");
                    });
                } else
                    startActivity(new Intent(this, GoodsReleaseActivity.class));
                break;
            //帮助中心
            case "helpCenter":
                // Opens another instance of this activity on the help page, built from the
                // configured h5Domain.
                Intent helpCenterIntent = new Intent(this, WebViewActivity.class);
                helpCenterIntent.putExtra(H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helper");
                helpCenterIntent.putExtra(TITLE, "帮助中心");
                startActivity(helpCenterIntent);
                break;
            //帮助详情
            case "helperDetail":
                Intent helperDetailIntent = new Intent(this, WebViewActivity.class);
                // The entity id is appended as a query parameter to the help-detail route.
                helperDetailIntent.putExtra(H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helperDetail?id=" + entity.id);
                helperDetailIntent.putExtra(TITLE, "帮助中心");
                startActivity(helperDetailIntent);
                break;
            //活动
            case "media":
                Intent mediaIntent = new Intent(this, WebViewActivity.class);
                // Here the entity id becomes a path segment of the media route rather than a query
                // parameter.
                mediaIntent.putExtra(H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/media/" + entity.id);
                mediaIntent.putExtra(TITLE, "活动");
                startActivity(mediaIntent);
                break;
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // An error is reported before onPageFinished for the same load, so a failed load skips
            // the success handling. The flag is then reset so the next load starts clean.
            if (!isError) {
                // Only a page that loaded without error is recorded, and the menu acts on this
                // URL.
                currentUrl = url;
                //---加载成功
                layEmpty.setVisibility(View.GONE);
                isSuccess = true;
                // The login token is passed to the page's saveAuthKey function only when the
                // page's scheme, host and port match the configured h5Domain.
                if (isAppPage(url))
                    WebViewActivity.this.webView.loadUrl("javascript:saveAuthKey('" + LocalConfig.getInstance().getToken() + "')");
            }
            isError = false;
        }

        // Request-based error callback of newer platform levels. Apart from the main-frame filter,
        // it does the same work as the legacy callback below.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only the page itself failing shows the error view; a failed image or script does not.
            if (!request.isForMainFrame()) return;
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            // Picks between the generic error picture and text and the no-network ones, depending
            // on whether a connection exists.
            if (NetworkUtils.isConnected(WebViewActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        @Override //当检测到错误网页的时候调用的函数，在其中可以对错误网页进行处理。
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(WebViewActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }
    };

    /**
     * Returns true only when the page and the configured h5Domain share scheme, host and port,
     * with scheme and host compared case-insensitively. The check returns false if the config, the
     * domain, either host or the page scheme is missing. A page with an explicit port 443 against
     * a domain with no port gives 443 against -1, so it returns false.
     */
    private boolean isAppPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || LocalConfig.getInstance().getAppConfig() == null)
            return false;
        String domain = LocalConfig.getInstance().getAppConfig().h5Domain;
        if (TextUtils.isEmpty(domain))
            return false;
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(domain);
        if (base.getHost() == null || page.getHost() == null || page.getScheme() == null)
            return false;
        return page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    //返回键优先让网页后退，无法后退时关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not also handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for the retry button, the menu icon and the title-bar back button, bound by id.
     */
    @OnClick({R.id.again, R.id.menu, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // Retry reloads the current page. A successful load then hides the empty view in
                // onPageFinished.
                webView.reload();
                break;
            case R.id.back:
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
                break;
            case R.id.menu:
                //网页还没加载成功 菜单不可用
                if (TextUtils.isEmpty(currentUrl)) return;
                // A new popup is built on each tap, and its callbacks read currentUrl when
                // clicked, not when created.
                final WebViewPopWindow popWindow = new WebViewPopWindow(this);
                popWindow.setOnMenuClickListener(new WebViewPopWindow.OnMenuClickListener() {
                    @Override
                    public void openOutsideClick() {
                        // Hands the last successfully loaded URL to whichever app handles
                        // ACTION_VIEW for it.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(currentUrl));
                        startActivity(intent);
                    }

                    @Override
                    public void refreshClick() {
                        webView.reload();
                    }

                    @Override
                    public void copyClick() {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("chat", currentUrl));
                        Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void shareClick() {
                        //直接分享消息
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.messageType = MessageInfo.MessageType.H5;
                        MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
                        // Shares the latest title, which comes from the intent or from the page,
                        // together with the last loaded URL as an H5 chat message.
                        h5Bean.content = title;
                        h5Bean.url = currentUrl;
                        messageInfo.h5Bean = h5Bean;
                        Intent intent = new Intent(WebViewActivity.this, ForwardActivity.class);
                        intent.putExtra("messageinfo", messageInfo);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                popWindow.show(view, getWindow());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the field is then cleared so the null check
        // skips a repeated teardown.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
