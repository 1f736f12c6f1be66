/*
 * Renders one media column of an order sheet form as a horizontal strip of pictures or voice
 * clips. It uses PictureAdapter when column_control is ITEM_PICTURE and VoiceAdapter otherwise.
 * showData binds the column through the base class, builds the adapter over the list from
 * getMediaBeanList and wires the item clicks. Editable columns go to the three-argument jump,
 * which can open the picture picker or the voice recorder for the hosting activity, while
 * read-only columns go to the one-argument jump, which only browses or plays. Playback runs
 * through play, which changes the tapped item's picIndex and relies on an adapter refresh to swap
 * its icon.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.transaction.use.voice.VoiceRecorderActivity;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.photo_browser.ListPhotoBrowser;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderSheetMedia extends OrderSheetSuper {

    public ImageView ivRight;
    public TextView tvValue;
    public HorizontalListView horizontalListView;
    /**
     * Declared here as well as in OrderSheetSuper, so this field hides the inherited one, and code
     * reading OrderSheetSuper.position on this holder sees a different field.
     */
    public int position;
    /**
     * Set only on the detachable path of showData, which is also the only path whose clicks reach
     * the toasts that use it.
     */
    Context formEditActivity;
    /**
     * The adapter attached to horizontalListView; play calls notifyDataSetChanged on it to redraw
     * voice icons.
     */
    CommonAdapter<MediaBean> adapter;
    int playState = 0;
    /**
     * The clip passed to the latest play call; its playing flag becomes true at start and false
     * when AudioHelper runs the completion callback.
     */
    MediaBean playingBean;
    /**
     * The list handed to the adapter, including the trailing add item on the detachable path; play
     * indexes into it by list position.
     */
    List<MediaBean> mediaBeans;

    public OrderSheetMedia(View contentView, Context context) {
        super(contentView, context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
        horizontalListView = (HorizontalListView) contentView.findViewById(R.id.horizontalListView);
    }

    /**
     * Binds a column at row index position, where mode 2 locks adding in jump and deleting in
     * PictureAdapter. It must run before any click, because jump and play read column, adapter and
     * mediaBeans set here.
     */
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int position, int mode, Context formEditActivity) {
        super.showData(column);

        this.position = position;

        // A column_detachable value of 1 marks an editable column, which gets the arrow, a
        // trailing add item and the click handler that can open the pickers.
        if (column.column_detachable == 1) {
            ivRight.setVisibility(View.VISIBLE);
            this.formEditActivity = formEditActivity;
            if (this.column.column_rule != null) {
                tvValue.setHint(this.column.column_rule.tips);
            }

            // 末尾的空项用作"添加"按钮
            mediaBeans = this.column.getMediaBeanList();
            // An empty MediaBean has no url, so both adapters draw it as the add placeholder, and
            // PictureAdapter also hides its delete icon.
            mediaBeans.add(new MediaBean());
            adapter = this.column.column_control == TransactionSheetForm.ITEM_PICTURE ? new PictureAdapter(context, mediaBeans, mode) : new VoiceAdapter(context, mediaBeans);
            horizontalListView.setAdapter(adapter);
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ImageView ivVoice = (ImageView) view.findViewById(R.id.ivVoice);
                    // The enclosing showData mode is passed as controlindex, so mode 2 reaches
                    // jump's lock checks.
                    OrderSheetMedia.this.jump(position, ivVoice, mode);
                }
            });

        } else {
            ivRight.setVisibility(View.INVISIBLE);

            if (this.column.column_rule != null) {
                tvValue.setHint(this.column.column_rule.tips);
            }

            // On the read-only path no add item is appended, so every row is an existing media
            // item.
            mediaBeans = this.column.getMediaBeanList();
            adapter = this.column.column_control == TransactionSheetForm.ITEM_PICTURE ? new PictureAdapter(context, mediaBeans, mode) : new VoiceAdapter(context, mediaBeans);
            horizontalListView.setAdapter(adapter);
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrderSheetMedia.this.jump(position);
                }
            });
        }
    }

    /**
     * Handles a tap on an editable strip. A position equal to the size of the column's media list,
     * read at click time, is treated as the add action; any other position views or plays that
     * item.
     */
    private void jump(int position, ImageView ivVoice, int controlindex) {
        MediaBean mediaBean;
        switch (this.column.column_control) {
            case TransactionSheetForm.ITEM_PICTURE:
                if (position == this.column.getMediaBeanList().size()) {
                    // Pictures are capped at six per column, and picma is the number of slots
                    // left. With 4 stored pictures picma is 2, so the picker may return at most 2;
                    // at 6 or more the method returns silently.
                    int picma = 6 - this.column.getMediaBeanList().size();
                    if (picma <= 0) return;
                    // Mode 2 blocks adding: it shows a toast and opens nothing. The picma > 0 test
                    // always holds here because picma <= 0 has already returned.
                    if (controlindex == 2 && picma > 0) {

                        Toast.makeText(formEditActivity, "数据保护", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The result comes back to the hosting activity under REQUEST_SELECT_PICS, and
                    // EXTRA_REQUEST_POSITION lets it find this row; context must be an Activity
                    // for the cast below.
                    Intent intent = new Intent(context, AddPicActivity.class);
                    intent.putExtra("data", true);
                    intent.putExtra("max_num", picma);
                    intent.putExtra("EXTRA_REQUEST_POSITION", this.position);
                    ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_SELECT_PICS);
                } else {

                    // Opens a browser over every picture in the column, starting at the tapped
                    // index, without the original-size option.
                    ListPhotoBrowser listPhotoBrowser = new ListPhotoBrowser(context);
                    for (MediaBean md : this.column.getMediaBeanList())
                        listPhotoBrowser.getPhotos().add(new Photo(md.url));
                    listPhotoBrowser.setInitializePhotoIndex(position);
                    listPhotoBrowser.setCanViewOrigin(false);
                    listPhotoBrowser.show((Activity) context);
                }
                break;
            case TransactionSheetForm.ITEM_VOICE:
                if (position == this.column.getMediaBeanList().size()) {


                    // In mode 2, recording is blocked once the column holds at least one clip; an
                    // empty column can still record.
                    if (controlindex == 2 && this.column.getMediaBeanList().size() != 0) {

                        Toast.makeText(formEditActivity, "数据保护", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, VoiceRecorderActivity.class);
                    // The recorder receives a copy of the current media list, the column title and
                    // the row position, and its result returns under REQUEST_RECORDER.
                    intent.putExtra("EXTRA_MEDIAS", new ArrayList<> (this.column.getMediaBeanList()));
                    intent.putExtra("EXTRA_TITLE", this.column.column_title);
                    intent.putExtra("EXTRA_REQUEST_POSITION", this.position);
                    ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_RECORDER);
                }else {
                    mediaBean = this.column.getMediaBeanList().get(position);
                    play(mediaBean, position);
                }
                break;
        }
    }

    /**
     * Starts playing one clip. A picIndex of 4 makes VoiceAdapter show the voice_3 icon, and the
     * completion callback resets picIndex to 0 (the gray icon) and refreshes. The callback
     * captures position, so mediaBeans must still hold the item at that index when playback ends.
     */
    private void play(MediaBean mediaBean, int position){
        mediaBeans.get(position).picIndex = 4;
        adapter.notifyDataSetChanged();

        playingBean = mediaBean;
        playingBean.playing = true;
        AudioHelper.getInstance().playAudio(playingBean.url, new Runnable() {
            @Override
            public void run() {
                playingBean.playing = false;
                playState = 0;
                mediaBeans.get(position).picIndex = 0;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Tap handler for read-only strips: there is no add item, so every position maps to a stored
     * picture or clip.
     */
    private void jump(int position) {
        MediaBean mediaBean;
        switch (this.column.column_control) {
            case TransactionSheetForm.ITEM_PICTURE:

                ListPhotoBrowser listPhotoBrowser = new ListPhotoBrowser(context);
                for (MediaBean md : this.column.getMediaBeanList())
                    listPhotoBrowser.getPhotos().add(new Photo(md.url));
                listPhotoBrowser.setInitializePhotoIndex(position);
                listPhotoBrowser.setCanViewOrigin(false);
                listPhotoBrowser.show((Activity) context);

                break;
            case TransactionSheetForm.ITEM_VOICE:
                mediaBean = this.column.getMediaBeanList().get(position);
                play(mediaBean, position);
                break;
        }
    }

    /**
     * Draws picture cells. controlindex carries the showData mode, and in mode 2 the delete icon
     * gets no click handler.
     */
    class PictureAdapter extends CommonAdapter<MediaBean> {
        int controlindex;

        public PictureAdapter(Context context, List<MediaBean> list, int controlindex) {
            super(context, R.layout.item_column_picture, list);
            this.controlindex = controlindex;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final MediaBean bean, final int position) {

            ImageView ivPicture = viewHolder.getView(R.id.ivPicture);
            boolean show = !StringUtils.isEmpty(bean.url);
            if (!show)
                ivPicture.setImageResource(R.mipmap.bg_add_picture);
            else {
                String url = bean.isLocal() ? "file://" : "";
                ImageLoader.getInstance().displayImage(url+bean.url, ivPicture, ImageOptionsUtils.product);
            }

            viewHolder.setVisible(R.id.ivDelete, show);

            // Deleting removes a local file from disk, then removes the bean from the column and
            // from the adapter's list at the bound position, and redraws.
            if (controlindex != 2) {
                viewHolder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isLocal()) {
                            new File(bean.url).delete();
                        }
                        column.deleteMedia(bean);
                        mDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Draws voice cells. An item without a url is the add placeholder with the add label; any
     * other item shows an icon chosen by picIndex and its duration followed by a ″ mark.
     */
    class VoiceAdapter extends CommonAdapter<MediaBean> {

        public VoiceAdapter(Context context, List<MediaBean> list) {
            super(context, R.layout.item_column_voice, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final MediaBean bean, final int position) {

            String text = "";
            ImageView ivVoice = viewHolder.getView(R.id.ivVoice);
            if (StringUtils.isEmpty(bean.url)) {
                ivVoice.setImageResource(R.mipmap.bg_add_voice);
                text = "添加";
            } else {
                // Values 0 to 4 map to the gray icon and then voice_0 through voice_3; any other
                // value leaves the icon unchanged.
                if (bean.picIndex==0) {
                    ivVoice.setImageResource(R.mipmap.icon_voice_gray);
                } else if (bean.picIndex == 1) {
                    ivVoice.setImageResource(R.mipmap.voice_0);
                } else if (bean.picIndex == 2) {
                    ivVoice.setImageResource(R.mipmap.voice_1);
                } else if (bean.picIndex == 3) {
                    ivVoice.setImageResource(R.mipmap.voice_2);
                } else if (bean.picIndex == 4) {
                    ivVoice.setImageResource(R.mipmap.voice_3);
                }

                text = bean.duration + "″";
            }

            viewHolder.setText(R.id.tvDuration, text);
        }
    }
}
