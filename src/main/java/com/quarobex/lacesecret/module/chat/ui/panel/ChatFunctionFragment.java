/*
 * Offers two actions: pick one image from the gallery, or capture with the in-app camera screen.
 * Both start an activity for a result from this fragment. onActivityResult tells them apart by
 * request code, extracts a file path and passes it to the OnHandleFileListener set by the host.
 * With no listener set, results are dropped.
 */
package com.quarobex.lacesecret.module.chat.ui.panel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.chat.ui.camera.WeiChatCameraActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;

/**
 * “更多”面板：相册选图或拍摄，选中的文件交给 OnHandleFileListener。
 * A picture comes back through onSelectPicture, a recorded video through onSelectVideo.
 */
public class ChatFunctionFragment extends Fragment {
    /**
     * The two request codes only need to differ from each other within this fragment.
     */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_CAMERA = 2;

    private OnHandleFileListener onHandleFileListener;

    public void setOnHandleFileListener(OnHandleFileListener onHandleFileListener) {
        this.onHandleFileListener = onHandleFileListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_function, container, false);
        view.findViewById(R.id.chat_function_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker is a shared instance, so the single-pick, no-crop, no-camera options
                // are applied right before each launch rather than once.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(false);
                imagePicker.setCrop(false);
                imagePicker.setMultiMode(false);
                startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_PICTURE);
            }
        });
        view.findViewById(R.id.chat_function_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), WeiChatCameraActivity.class), REQUEST_CAMERA);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, an empty result intent or a missing listener all end here without a
        // callback.
        if (resultCode != Activity.RESULT_OK || data == null || onHandleFileListener == null) {
            return;
        }
        if (requestCode == REQUEST_PICTURE) {
            // Only the first item is used, which fits the single mode set above; an empty or
            // missing list is ignored.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (!ListUtils.isEmpty(images)) {
                onHandleFileListener.onSelectPicture(images.get(0).path);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            String path = data.getStringExtra("path");
            // Any type other than "video", including none, is handled as a picture, so the camera
            // screen must send "video" for clips.
            if ("video".equals(data.getStringExtra("type"))) {
                onHandleFileListener.onSelectVideo(path);
            } else {
                onHandleFileListener.onSelectPicture(path);
            }
        }
    }

    public interface OnHandleFileListener {
        void onSelectPicture(String path);

        void onSelectVideo(String path);
    }
}
