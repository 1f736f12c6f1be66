/*
 * Binds a form column that holds pictures or voice recordings into a horizontal strip. showData
 * chooses PictureAdapter or VoiceAdapter by column_control and appends an empty MediaBean to serve
 * as the add tile. Taps, filtered by isDoubleClick, go to jump. For pictures, the add tile starts
 * CopyImageGridActivity with the number of free slots, and any other tile opens ListPhotoBrowser.
 * For voice, the add tile starts VoiceRecorderActivity, and any other tile toggles playback
 * through AudioHelper. Results return to the host Activity through startActivityForResult,
 * carrying the row position and the adapter's getPos and getPosi. lastPlayingBean and each bean's
 * picIndex track playback and choose the voice icon.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.imagecopy.CopyImageGridActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.module.transaction.use.voice.VoiceRecorderActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.photo_browser.ListPhotoBrowser;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.lzy.imagepicker.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//音频和图片
public class HolderSheetMedia extends HolderSheetSuper {

    public TextView tvValue;
    public ImageView ivRight;
    public HorizontalListView horizontalListView;
    /**
     * Holds either a PictureAdapter or a VoiceAdapter, built anew on every showData call.
     */
    CommonAdapter<MediaBean> adapter;
    public int position;
    /**
     * The adapter's backing list, add entry included. play writes picIndex into it by clicked
     * index.
     */
    List<MediaBean> mediaBeanList;

    int playIndex = 0;

    SheetAdapter sheetAdapter;

    public HolderSheetMedia(View itemView, Context context) {
        super(itemView, context);
        tvValue = itemView.findViewById(R.id.tvValue);
        ivRight = itemView.findViewById(R.id.ivRight);
        horizontalListView = itemView.findViewById(R.id.horizontalListView);
    }

    /**
     * Stores the adapter before any tap can happen, because jump reads getPos and getPosi from it.
     */
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean columnsBean, final int position, final int editOption, SheetAdapter sheetAdapter) {
        super.showData(columnsBean);
        this.sheetAdapter = sheetAdapter;
        //设置可编辑状态
        if (editOption == 1) {
            // editOption 1 always hides the arrow. editOption 2 hides it only once the column has
            // a non-empty value.
            ivRight.setVisibility(View.INVISIBLE);
        } else if (editOption == 2 && column.getColumn_name_value() != null && column.getColumn_name_value().length() > 0) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }

        this.position = position;
        if (column.column_rule != null) {
            // The rule's tips become the hint only when the column has a column_rule.
            tvValue.setHint(column.column_rule.tips);
        }

        // An empty MediaBean is appended; both adapters treat an entry with an empty url as the
        // add tile, at the end of the strip.
        mediaBeanList = column.getMediaBeanList();
        //添加按钮
        mediaBeanList.add(new MediaBean());

        //适配器
        if (column.column_control == TransactionSheetForm.ITEM_PICTURE) {
            //适配图片
            adapter = new PictureAdapter(context, mediaBeanList, editOption);
        } else {
            //适配音频
            adapter = new VoiceAdapter(context, mediaBeanList, editOption);
        }
        horizontalListView.setAdapter(adapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
                // A second tap on the same tile within 800 ms is ignored.
                if (isDoubleClick(view)) {
                    return;
                }
                jump(pos, (ImageView) view.findViewById(R.id.ivVoice), editOption);
            }
        });

    }

    private void jump(final int pos, ImageView ivVoice, int editOption) {
        // The media limit comes from column_type.value and defaults to 6 when column_type is null.
        // A non-numeric value makes Integer.valueOf throw NumberFormatException.
        int columnMax = 0;
        if (column.column_type != null) {
            columnMax = Integer.valueOf(column.column_type.value);
        } else {
            columnMax = 6;
        }
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_PICTURE:
                //图片
                if (pos == column.getMediaBeanList().size()) {

                    // Free slots are the limit minus the column's current media count; for
                    // example, a limit of 6 with 4 pictures leaves 2. At zero or below, the tap
                    // does nothing.
                    int remain = columnMax - column.getMediaBeanList().size();
                    if (remain <= 0) {
                        return;
                    }


                    //相机
                    if (editOption == 1) {
                        // With editOption 1, a tap on the add tile only hides the arrow.
                        ivRight.setVisibility(View.INVISIBLE);
                    } else if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                        ivRight.setVisibility(View.INVISIBLE);
                        // With editOption 2 and a stored value, a data-protection toast is shown
                        // and nothing opens.
                        Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ivRight.setVisibility(View.VISIBLE);

                        // ImagePicker is a shared singleton, so it is configured just before
                        // launch: camera shown, no crop, and multi-select capped at the free
                        // slots.
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setShowCamera(true);  //显示拍照按钮
                        imagePicker.setCrop(false);        //不裁剪
                        imagePicker.setMultiMode(true);
                        imagePicker.setSelectLimit(remain);    //选中数量限制
                        Intent intent = new Intent(context, CopyImageGridActivity.class);
                        // These three extras identify the row, so the Activity can send the result
                        // back to this column.
                        intent.putExtra("EXTRA_REQUEST_POSITION", position);
                        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_SELECT_PICS);
                    }
                } else {
                    //打开图片查看器
                    ListPhotoBrowser browser = new ListPhotoBrowser(context);
                    // The browser gets one photo per media bean of the column, opened at the
                    // tapped index, without the original-view option.
                    for (MediaBean bean : column.getMediaBeanList()) {
                        browser.getPhotos().add(new Photo(bean.url));
                    }
                    browser.setInitializePhotoIndex(pos);
                    browser.setCanViewOrigin(false);
                    browser.show((Activity) context);
                }
                break;
            // The recorder receives a new ArrayList of the current media, the title, the limit,
            // and the same three position extras.
            case TransactionSheetForm.ITEM_VOICE:
                //音频
                if (pos == column.getMediaBeanList().size()) {
                    //录音
                    if (editOption == 1) {
                        ivRight.setVisibility(View.INVISIBLE);
                    } else if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                        ivRight.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                    } else {
                        ivRight.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(context, VoiceRecorderActivity.class);
                        intent.putExtra("EXTRA_MEDIAS", new ArrayList<>(column.getMediaBeanList()));
                        intent.putExtra("EXTRA_TITLE", column.column_title);
                        intent.putExtra("EXTRA_MAXNUM", columnMax);
                        intent.putExtra("EXTRA_REQUEST_POSITION", position);
                        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_RECORDER);
                    }
                } else {
                    //播放
                    play(column.getMediaBeanList().get(pos), pos);
                }
                break;
        }
    }

    /**
     * The bean whose playback was started last; null means nothing is playing.
     */
    MediaBean lastPlayingBean;

    private void play(final MediaBean mediaBean, final int clickPosition) {

        // If the earlier bean is still playing, the player is paused and every icon is reset.
        // Tapping that same bean again then clears it and returns, so a second tap stops playback.
        if (lastPlayingBean != null) {
            //停止播放
            if (lastPlayingBean.playing) {
                for (MediaBean bean : adapter.getData()) {
                    bean.picIndex = 0;
                }
                AudioHelper.getInstance().pausePlayer();
                mediaBeanList.get(clickPosition).picIndex = 0;
                adapter.notifyDataSetChanged();
            }
            if (lastPlayingBean.equals(mediaBean)) {
                //点击相同存留，此次为关闭功能
                lastPlayingBean = null;
                return;
            }
        }
        //播放动画
        mediaBeanList.get(clickPosition).picIndex = 4;
        // picIndex 4 makes VoiceAdapter show voice_3 while playing; stop and completion set it
        // back to 0, the gray icon.
        adapter.notifyDataSetChanged();

        lastPlayingBean = mediaBean;
        // The bean is marked as playing before audio starts, so the next tap sees it and stops it.
        lastPlayingBean.playing = true;
        // On completion the reference is cleared only if it still points to this bean, so a newer
        // playback started in the meantime is not lost.
        AudioHelper.getInstance().playAudio(lastPlayingBean.url, new Runnable() {
            @Override
            public void run() {
                playIndex = 0;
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
     * The last click time is kept in the view's tag under its own id. The first click compares
     * against 0 and so always passes. Every call records the time, so a run of quick taps keeps
     * being ignored.
     */
    protected boolean isDoubleClick(View btn) {
        Object lastClickTime = btn.getTag(btn.getId());
        long lastClickLong = 0;
        if (lastClickTime != null) lastClickLong = (long) lastClickTime;

        long nowClickLong = System.currentTimeMillis();
        btn.setTag(btn.getId(), nowClickLong);
        if (nowClickLong - lastClickLong < 800) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * value refers to the same list passed to the superclass, so it stays in step with mDatas.
     */
    class PictureAdapter extends CommonAdapter<MediaBean> {
        List<MediaBean> value;
        int editOption;

        public PictureAdapter(Context context, List<MediaBean> datas, int editOption) {
            super(context, R.layout.item_column_picture, datas);
            this.value = datas;
            this.editOption = editOption;
        }

        @Override
        protected void convert(ViewHolder holder, MediaBean mediaBean, final int position) {
            Log.d("test", "convert: " + mediaBean.url);
            ImageView ivPicture = holder.getView(R.id.ivPicture);
            // An entry with an empty url is the add tile.
            if (StringUtils.isEmpty(mediaBean.url)) {
                //空
                if (editOption == 2 && value.get(0).url != null) {
                    // With editOption 2, the add tile is hidden when the first entry's url is not
                    // null.
                    ivPicture.setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.ivDelete, false);
                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setImageResource(R.mipmap.bg_add_picture);
                }
            } else {
                ivPicture.setVisibility(View.VISIBLE);
                if (mediaBean.isLocal()) {
                    ImageLoader.getInstance().displayImage("file://" + mediaBean.url, ivPicture, ImageOptionsUtils.product);
                } else {
                    ImageLoader.getInstance().displayImage(mediaBean.url + SPUtil.getInstance().getPreview(), ivPicture, ImageOptionsUtils.product);
                }
                holder.setVisible(R.id.ivDelete, true);
            }
            if (editOption == 1) {
                holder.setVisible(R.id.ivDelete, false);
            } else if (editOption == 2 && mDatas.size() > 0) {
                holder.setVisible(R.id.ivDelete, false);
            } else {
                // The last entry is the add tile, so it never shows a delete icon.
                if (position == value.size() - 1) {
                    holder.setVisible(R.id.ivDelete, false);
                } else {
                    holder.setVisible(R.id.ivDelete, true);
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting removes the media from the column and the entry at the same
                            // index from the adapter, then redraws the strip.
                            column.deleteMedia(position);
                            mDatas.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            }


        }
    }


    class VoiceAdapter extends CommonAdapter<MediaBean> {
        int editOption;

        public VoiceAdapter(Context context, List<MediaBean> datas, int editOption) {
            super(context, R.layout.item_column_voice, datas);
            this.editOption = editOption;
        }

        @Override
        protected void convert(ViewHolder holder, MediaBean mediaBean, int position) {
            ImageView ivVoice = holder.getView(R.id.ivVoice);
            if (StringUtils.isEmpty(mediaBean.url)) {
                //空
                if (editOption == 2 && mDatas.size() > 1) {
                    // With editOption 2, the add tile is hidden once other entries exist.
                    ivVoice.setVisibility(View.GONE);
                } else {
                    ivVoice.setVisibility(View.VISIBLE);
                    ivVoice.setImageResource(R.mipmap.bg_add_voice);
                    holder.setText(R.id.tvDuration, "添加");
                }
            } else {
                ivVoice.setVisibility(View.VISIBLE);
                // picIndex 0 shows the gray icon, and 1 to 4 show voice_0 to voice_3. play in this
                // class only sets 0 and 4.
                if (mediaBean.picIndex == 0) {
                    ivVoice.setImageResource(R.mipmap.icon_voice_gray);
                } else if (mediaBean.picIndex == 1) {
                    ivVoice.setImageResource(R.mipmap.voice_0);
                } else if (mediaBean.picIndex == 2) {
                    ivVoice.setImageResource(R.mipmap.voice_1);
                } else if (mediaBean.picIndex == 3) {
                    ivVoice.setImageResource(R.mipmap.voice_2);
                } else if (mediaBean.picIndex == 4) {
                    ivVoice.setImageResource(R.mipmap.voice_3);
                }
                // The duration is followed by a ″ mark.
                holder.setText(R.id.tvDuration, mediaBean.duration + "″");
            }
        }
    }

}
