/*
 * Callbacks that a background-selection screen implements for the presenter: it receives
 * background and lace lists, receives each downloaded image's local path with its updated list,
 * and shows or hides download progress.
 */
package com.quarobex.lacesecret.module.product_library.AddBackground;

import com.quarobex.lacesecret.module.bean.ImageBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface AddBackgroundView extends BaseView {
    void backs(List<ImageBean> backs);

    void addBackgroundImage(String path, List<ImageBean> list);

    void addUpImage(String path, List<ImageBean> list);

    void showBackgrounds(List<ImageBean> list);

    void hide();

    void show(long total, long pregress);
}
