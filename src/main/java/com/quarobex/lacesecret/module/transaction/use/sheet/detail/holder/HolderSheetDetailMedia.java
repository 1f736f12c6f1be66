/*
 * Shows a read-only form column that holds pictures or voice clips as a horizontal list, and opens
 * or plays an item when it is tapped. showData stores the column, picks an adapter by control type
 * over the column's media list and routes clicks to jump, which either opens a photo browser or
 * hands the item to play. play and its playback callback share lastPlayingBean and each item's
 * picIndex with VoiceAdapter, which reads picIndex after notifyDataSetChanged. showData must run
 * before any click, because jump, play and the adapters read column, mediaBeanList and adapter.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.photo_browser.TransPhotoBrowser;
import com.quavivio.library.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.List;

public class HolderSheetDetailMedia extends HolderSheetDetailSuper {

    public int position;
    public TextView tvValue;
    public HorizontalListView horizontalListView;

    /**
     * This is the same list the current adapter draws from, so picIndex changes made through it
     * appear on the next refresh.
     */
    List<MediaBean> mediaBeanList;
    CommonAdapter<MediaBean> adapter;

    public HolderSheetDetailMedia(View parentView, Context context) {
        super(parentView, context);

        tvValue = parentView.findViewById(R.id.tvValue);
        horizontalListView = parentView.findViewById(R.id.horizontalListView);
        parentView.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);
        // The hint starts empty and is set from the column's rule tips only when a rule exists.
        tvValue.setHint("");
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int position) {
        super.showData(column);
        this.position = position;
        if (column.column_rule != null) {
            tvValue.setHint(column.column_rule.tips);
        }
        mediaBeanList = column.getMediaBeanList();
        // Only ITEM_PICTURE gets thumbnails; every other control type, not just voice, is drawn as
        // voice clips.
        if (column.column_control == TransactionSheetForm.ITEM_PICTURE) {
            adapter = new PictureAdapter(context, mediaBeanList);
        } else {
            adapter = new VoiceAdapter(context, mediaBeanList);
        }
        horizontalListView.setAdapter(adapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jump(position);
            }
        });
    }

    private void jump(int position) {
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_PICTURE:
                // Builds the photo list from every picture in the column, not just the tapped one,
                // and opens it at the tapped index with the original-size view turned off; show
                // needs the context to be an Activity.
                TransPhotoBrowser transPhotoBrowser = new TransPhotoBrowser(context);
                for (MediaBean mediaBean : column.getMediaBeanList()) {
                    Photo photo = new Photo(mediaBean.url, mediaBean.url);
                    // Without a "." after the last "/" in the url, the whole last segment is the
                    // name. For example ".../img/abc.jpg" gives the name "abc".
                    int nameStart = mediaBean.url.lastIndexOf("/") + 1;
                    int nameEnd = mediaBean.url.lastIndexOf(".");
                    if (nameEnd < nameStart) {
                        nameEnd = mediaBean.url.length();
                    }
                    photo.setPhotoName(mediaBean.url.substring(nameStart, nameEnd));
                    photo.setCompany_name("事务图片");
                    transPhotoBrowser.getPhotos().add(photo);
                }
                transPhotoBrowser.setInitializePhotoIndex(position);
                transPhotoBrowser.setCanViewOrigin(false);
                transPhotoBrowser.show((Activity) context);
                break;
            case TransactionSheetForm.ITEM_VOICE:
                MediaBean mediaBean = column.getMediaBeanList().get(position);
                play(mediaBean, position);
                break;
            default:

        }
    }

    /**
     * Draws one voice clip: the icon is chosen from playing and picIndex, and the duration is
     * followed by a seconds mark.
     */
    static class VoiceAdapter extends CommonAdapter<MediaBean> {

        public VoiceAdapter(Context context, List<MediaBean> datas) {
            super(context, R.layout.item_column_voice, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MediaBean item, int position) {
            ImageView view = holder.getView(R.id.ivVoice);
            view.setImageResource(R.mipmap.icon_voice_gray);
            if (item.playing) {
                view.setImageResource(R.mipmap.voice_3);
            } else {
                view.setImageResource(R.mipmap.icon_voice_gray);
            }

            // When picIndex is 0 to 4 it overrides the icon chosen from playing; for example
            // picIndex 4 shows voice_3 and 0 shows the gray icon, while any other value keeps the
            // icon picked above.
            if (item.picIndex == 0) {
                view.setImageResource(R.mipmap.icon_voice_gray);
            } else if (item.picIndex == 1) {
                view.setImageResource(R.mipmap.voice_0);
            } else if (item.picIndex == 2) {
                view.setImageResource(R.mipmap.voice_1);
            } else if (item.picIndex == 3) {
                view.setImageResource(R.mipmap.voice_2);
            } else if (item.picIndex == 4) {
                view.setImageResource(R.mipmap.voice_3);
            }

            holder.setText(R.id.tvDuration, item.duration + "″");
        }
    }

    /**
     * The clip started last by play; null when nothing was started or the current clip was stopped
     * or finished.
     */
    MediaBean lastPlayingBean;

    /**
     * Trace: tapping A with nothing started sets A's picIndex to 4 and starts it; tapping A again
     * resets every picIndex to 0, pauses, clears lastPlayingBean and returns; tapping B instead
     * pauses A and then falls through to start B.
     */
    private void play(final MediaBean mediaBean, final int clickPosition) {
        if (lastPlayingBean != null) {
            if (lastPlayingBean.playing) {
                for (MediaBean data : adapter.getData()) {
                    data.picIndex = 0;
                }
                AudioHelper.getInstance().pausePlayer();
                mediaBeanList.get(clickPosition).picIndex = 0;
                adapter.notifyDataSetChanged();
            }

            // clicking the playing item again only stops it
            if (lastPlayingBean.equals(mediaBean)) {
                lastPlayingBean = null;
                return;
            }
        }

        mediaBeanList.get(clickPosition).picIndex = 4;
        adapter.notifyDataSetChanged();
        lastPlayingBean = mediaBean;
        mediaBean.playing = true;
        // The callback handed to AudioHelper marks the clip done, clears lastPlayingBean only if
        // no other clip was started since, and resets that row's icon.
        AudioHelper.getInstance().playAudio(mediaBean.url, new Runnable() {
            @Override
            public void run() {
                mediaBean.playing = false;
                if (lastPlayingBean == mediaBean) {
                    lastPlayingBean = null;
                }
                mediaBeanList.get(clickPosition).picIndex = 0;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This class is inner, not static, because the delete handler changes the holder's column.
     */
    class PictureAdapter extends CommonAdapter<MediaBean> {

        public PictureAdapter(Context context, List<MediaBean> datas) {
            super(context, R.layout.item_column_picture, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final MediaBean item, final int position) {
            ImageView view = holder.getView(R.id.ivPicture);
            String suffix = "";
            if (item.isLocal()) {
                suffix = "file://";
            }
            ImageLoader.getInstance().displayImage(suffix + item.url + SPUtil.getInstance().getPreview(), view, ImageOptionsUtils.product);
            holder.setVisible(R.id.ivDelete, false);

            // Delete removes a local file from disk, then removes the item from the column and
            // from the adapter's list by position, and redraws.
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isLocal()) {
                        new File(item.url).delete();
                    }
                    column.deleteMedia(item);
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
