/*
 * Loads a template's background and lace image lists from the server, and reuses the locally
 * cached lists when the version and template number still match. It also downloads single images
 * on request. getModle fills the shared lists backgrounds and backs and hands both to the view.
 * saveIamge later finds entries in those same lists by preview URL, so it only changes beans once
 * getModle has filled them. Both paths write the lists back through BackgroundUtil, so local paths
 * from downloads are still there on the next cached load.
 */
package com.quarobex.lacesecret.module.product_library.AddBackground;

import com.quarobex.lacesecret.module.bean.ImageBean;
import com.quarobex.lacesecret.module.bean.ImageModleBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AddBackgroundPresenter extends BasePresent<AddBackgroundView> {
    /**
     * Background template images for the current template, in the order the server lists them;
     * rebuilt on every successful getModle and changed in place by saveIamge with type 1.
     */
    private List<ImageBean> backgrounds = new ArrayList<>();
    /**
     * Lace images, kept the same way as backgrounds and changed by saveIamge for any type other
     * than 1.
     */
    private List<ImageBean> backs = new ArrayList<>();
    /**
     * Download folder, read once when the presenter is created; every saveIamge call writes into
     * it.
     */
    final String savePath = BaseApp.getApp().getDownloads();
    boolean isBacks = false;
    boolean isBackGround = false;
    final String preview = SPUtil.getInstance().getPreview();
    /**
     * Role id from the last response that carried a rule; a response without a rule leaves the
     * previous value in place.
     */
    private String rule;

    /**
     * @param templateNumber 模板编号
     */
    public void getModle(final String templateNumber) {
        // Progress is shown before the request and hidden again in onFinish below.
        view.showProgress();
        OKHttpUtils.getTemplate(templateNumber, new MyResultCallback<BaseJson<ImageModleBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ImageModleBean, ?> result) {
                if (result.isSuccess()) {
                    //判断模板和花边集合,以及版本号
                    final List<ImageBean> listTemplate = BackgroundUtil.getInstance().getListTemplate();
                    final List<ImageBean> listLace = BackgroundUtil.getInstance().getListLace();
                    final String version = BackgroundUtil.getInstance().getVersion();
                    final String templateNumber1 = BackgroundUtil.getInstance().getTemplateNumber();
                    if (result.getValue().getRule() != null)
                        setRule(result.getValue().getRule().getRole_id());
                    // The cache is used only when all four hold: the same version string, both
                    // cached lists non-empty, and the cached lists belonging to this template
                    // number; any mismatch falls through to rebuilding from the server lists.
                    if (result.getValue().getVersion().equals(version) && !ListUtils.isEmpty(listTemplate) && !ListUtils.isEmpty(listLace) && templateNumber.equals(templateNumber1)) {
                        //本地有图片集合,这里应该取本地图片
                        backgrounds.clear();
                        backs.clear();
                        if (listTemplate != null) {
                            // Picks cached beans by matching the server's preview URLs, so the
                            // result follows the server order and drops cached entries the server
                            // no longer lists; for example, server [a, b] with cache [b, a, c]
                            // gives [a-bean, b-bean]. Cached beans keep any local path set by an
                            // earlier download.
                            for (String str : result.getValue().getTemplate()) {
                                for (ImageBean bean : listTemplate) {
                                    if (str.equals(bean.getPreview()))
                                        backgrounds.add(bean);
                                }
                            }
                        }
                        if (listLace != null) {
                            for (String str : result.getValue().getLace()) {
                                for (ImageBean bean : listLace)
                                    if (str.equals(bean.getPreview()))
                                        backs.add(bean);
                            }
                        }
                        view.backs(backs);
                        view.showBackgrounds(backgrounds);
                    } else {
                        //本地没有图片集合,存储
                        BackgroundUtil.getInstance().putVersion(result.getValue().getVersion());
                        backgrounds.clear();
                        backs.clear();
                        for (String str : result.getValue().getTemplate()) {
                            backgrounds.add(new ImageBean("", str));
                        }
                        for (String str : result.getValue().getLace()) {
                            backs.add(new ImageBean("", str));
                        }
                        BackgroundUtil.getInstance().setListTemolate(backgrounds);
                        BackgroundUtil.getInstance().setListLace(backs);
                        BackgroundUtil.getInstance().putTemplateNumber(templateNumber);
                        view.backs(backs);
                        view.showBackgrounds(backgrounds);

                    }
                } else {
                    // On failure the lists and the view are left as they were; only the server
                    // message is shown.
                    view.toast(result.getMessage());
                }

            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 下载图片,type==1下载背景图  2==花边
     */
    public void saveIamge(final String inameUri, final int type) {
        synchronized (AddBackgroundPresenter.class) {
            OkHttpClientManager.getDownloadDelegate().downloadAsyn(inameUri, savePath, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    view.hide();
                    if (e != null && e.getMessage() != null)
                        view.toast(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    // Any type other than 1 is handled as lace. Every bean whose preview equals
                    // the downloaded URL gets the returned local path, and then the whole list is
                    // saved through BackgroundUtil, so a later cached getModle returns beans that
                    // carry that path.
                    if (type == 1) {
                        //图片下载到本地,修改实体,个框架
                        for (ImageBean bean : backgrounds) {
                            if (inameUri.equals(bean.getPreview())) {
                                bean.setIamgeUrl(response);
                            }
                        }
                        BackgroundUtil.getInstance().setListTemolate(backgrounds);
                        view.addBackgroundImage(response, backgrounds);
                    } else {
                        for (ImageBean bean : backs) {
                            if (inameUri.equals(bean.getPreview())) {
                                bean.setIamgeUrl(response);
                            }
                        }
                        BackgroundUtil.getInstance().setListLace(backs);
                        //设置数据
                        view.addUpImage(response, backs);
                    }
                    // hide() is reached here after a download completes, and in onError when it fails.
                    view.hide();

                }

                @Override
                public void onCodeBack(int errorCode, int totalSize, Object response) {
                }

                @Override
                public void onProgress(long total, long progress) {
                    // Passes the total and progress counts straight to the view before the base
                    // class handling.
                    view.show(total, progress);
                    super.onProgress(total, progress);
                }

                @Override
                public void onSuccess(String response) {

                }
            });
        }
    }

    public String getRule() {
        return this.rule;
    }

    /**
     * Called from getModle only when the response has a rule.
     */
    public void setRule(String rule) {
        this.rule = rule;
    }


}
