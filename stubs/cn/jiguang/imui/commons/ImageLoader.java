// Stand-in for cn.jiguang.imui.commons.ImageLoader (Aurora IMUI, not served): the app's hook that
// loads avatars and message pictures into MsgListAdapter's views.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);
}
