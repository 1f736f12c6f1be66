// Stand-in for cn.jiguang.imui.utils.EmotionUtils (Aurora IMUI, not served). The library draws
// emotion codes in a text as its own emotion images; this project has no emotion art, so this
// plain stand-in returns the text as it is, emotion codes included.
package cn.jiguang.imui.utils;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

public class EmotionUtils {

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        return new SpannableString(source == null ? "" : source);
    }
}
