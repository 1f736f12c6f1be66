/*
 * Binds editable contact rows for a list of JsonLinkman items and writes each edit straight back
 * into the item shown in that row. A row view is built once with five TextWatchers that share its
 * ViewHolder. Every later bind only swaps holder.data and the position tags, so the same watchers
 * serve whichever item the reused row now shows. Deletion is passed to the owner through the
 * delete callback, which receives the backing list and the row position.
 */
package com.quarobex.lacesecret.module.vender;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonLinkman;
import com.quavivio.library.adapter.MyBaseAdapter;

import java.util.List;

public class VenderContactsAdapter extends MyBaseAdapter<JsonLinkman> {
    /**
     * Receives every delete click; it is called without a null check, so the constructor argument
     * must be non-null before any delete button is pressed.
     */
    private delete deleteListener;

    public VenderContactsAdapter(Context context, delete d) {
        super(context);
        deleteListener = d;
    }

    /**
     * Callback the owner implements to remove a contact; this adapter only reports the list and
     * position and never changes the list itself.
     */
    public interface delete {
        void deleteContact(List<JsonLinkman> datas, int position);
    }


    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, final List<JsonLinkman> datas, LayoutInflater inflater) {
        JsonLinkman data = getItem(position);
        ViewHolder holder;
        // Watchers are attached only when the row view is first inflated; attaching them again on
        // reuse would stack extra watchers on the same EditText, each firing on every keystroke.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vender_contacts_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        // Each watcher reads the row's current position from the field's tag and writes only if
        // holder.data is the very object at that position, so a text change never lands in an item
        // the row no longer shows.
        holder.et_email.addTextChangedListener(new MyTextWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, ViewHolder holder) {
                int pos = (Integer) holder.et_email.getTag();
                if (holder.data == getItem(pos)) {
                    holder.data.setLinkman_email(s.toString());
                }
            }
        });
        holder.et_name.addTextChangedListener(new MyTextWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, ViewHolder holder) {
                int pos = (Integer) holder.et_name.getTag();
                if (holder.data == getItem(pos)) {
                    holder.data.setLinkman_realname(s.toString());
                }
            }
        });
        holder.et_phonenum.addTextChangedListener(new MyTextWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, ViewHolder holder) {
                int pos = (Integer) holder.et_phonenum.getTag();
                if (holder.data == getItem(pos)) {
                    holder.data.setLinkman_phone(s.toString());
                }
            }
        });
        holder.et_qq.addTextChangedListener(new MyTextWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, ViewHolder holder) {
                int pos = (Integer) holder.et_qq.getTag();
                if (holder.data == getItem(pos)) {
                    holder.data.setInkman_qq(s.toString());
                }
            }
        });
        holder.user_category.addTextChangedListener(new MyTextWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, ViewHolder holder) {
                int pos = (Integer) holder.user_category.getTag();
                if (holder.data == getItem(pos)) {
                    holder.data.setLinkman_rolename(s.toString());
                }
            }
        });
        } else holder = (ViewHolder) convertView.getTag();
        // holder.data and all five tags must be updated before the setText calls below, because
        // setText fires the watchers. With the old data still in place they would copy the new
        // row's text into the previous item. Example: a row reused from position 3 for position 7
        // first points at item 7, so setText on et_name writes item 7's own name back into item 7,
        // which changes nothing.
        holder.data = data;
        holder.et_email.setTag(position);
        holder.et_name.setTag(position);
        holder.et_phonenum.setTag(position);
        holder.et_qq.setTag(position);
        holder.user_category.setTag(position);
        holder.et_email.setText(data.getLinkman_email());
        holder.et_name.setText(data.getLinkman_realname());
        holder.et_phonenum.setText(data.getLinkman_phone());
        holder.et_qq.setText(data.getInkman_qq());
        holder.user_category.setText(data.getLinkman_rolename());
        // A fresh listener is set on every bind so the captured position matches the item now
        // shown rather than the one the reused view held before.
        holder.ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.deleteContact(datas, position);
            }
        });
        return convertView;

    }

    /**
     * Bridges TextWatcher to a per-row callback: it keeps the holder it was created with and
     * forwards onTextChanged with that holder in place of the count argument. beforeTextChanged
     * and afterTextChanged do nothing.
     */
    private abstract class MyTextWatcher implements TextWatcher {

        private ViewHolder mHolder;

        public MyTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            onTextChanged(s, start, before, mHolder);
        }

        public abstract void onTextChanged(CharSequence s, int start, int before, ViewHolder holder);

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class ViewHolder {
        public EditText et_name, et_phonenum, et_qq, et_email, user_category;
        public final ImageButton ib_delete;
        /**
         * Starts as an empty bean and is replaced by the bound item on each call to getItemView.
         */
        public JsonLinkman data = new JsonLinkman();

        public ViewHolder(View convertView) {
            et_name = (EditText) convertView
                    .findViewById(R.id.et_name);
            et_phonenum = (EditText) convertView
                    .findViewById(R.id.et_phonenum);
            et_qq = (EditText) convertView
                    .findViewById(R.id.et_qq);
            et_email = (EditText) convertView
                    .findViewById(R.id.et_email);
            user_category = (EditText) convertView
                    .findViewById(R.id.user_category);
            ib_delete = (ImageButton) convertView
                    .findViewById(R.id.ib_delete);
        }

    }
}
