/*
 * Stand-in for me.shaohui.advancedluban.OnMultiCompressListener (AdvancedLuban, not served by the
 * registry): the callbacks of Luban.launch, called on the main thread.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
