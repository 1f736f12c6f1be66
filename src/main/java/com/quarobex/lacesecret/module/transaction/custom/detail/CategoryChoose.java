/*
 * Lets the user pick a category from a server-backed list and hand it back to the calling screen,
 * and also add, rename or delete categories. affairGroup loads the list, appends one local row
 * with id "0", and installs a fresh ListAdapter. A tap returns the row's title and id through
 * setResult, and a long press opens delete and edit choices. Each successful add, update or delete
 * calls affairGroup again, so the shown list is rebuilt from the server's answer rather than
 * edited in place.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.AffairGroupList;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别选择
 */
public class CategoryChoose extends BaseActivity {

    public Context context;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.categorychoose_list)
    ListView categorychoose_list;

    /**
     * Null until the first successful load. Each reload replaces it rather than mutating it, with
     * the server rows first and the local "0" row last.
     */
    List<AffairGroupList.AffairGroup> listGroup;

    ListAdapter listAdapter;

    /**
     * dialog holds the long-press menu and dialog1 the add/edit form. The button handlers dismiss
     * through these fields, so each is assigned before its buttons can be tapped.
     */
    private AlertDialog dialog, dialog1;

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ListAdapter inflates its rows from this field, so it is set here before the load below
        // can complete.
        context = getApplicationContext();
        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // An empty name, note and id put the shared form in add mode, which the confirm
                // handler detects by this exact title.
                dialogAddOrEditor("添加类别","","","");
            }
        });
        // The load is asynchronous, so the list shows nothing until the response arrives and an
        // adapter is set.
        affairGroup();

        categorychoose_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row, including the local "0" row, returns its title and id to the caller.
                backGroup(listGroup.get(position).getAffair_group_title(), listGroup.get(position).getAffair_group_id());
            }
        }) ;

        categorychoose_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows with id "-1" or the local "0" row get no edit/delete menu. Returning true
                // consumes the long press either way, so no item click follows it.
                if (!listGroup.get(position).getAffair_group_id().equals("-1")
                        && !listGroup.get(position).getAffair_group_id().equals("0")){
                    longClickDialog(position);
                }
                return true;
            }
        });
    }

    /**
     * Reuses the launching Intent as result data, so the extras it arrived with go back too, along
     * with indexGroup "1" and the chosen title and id.
     */
    private void backGroup(String group_title,String group_id) {
        Intent intent = getIntent();
        intent.putExtra("indexGroup", "1");
        intent.putExtra("group_title",group_title);
        intent.putExtra("group_id",group_id);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void listGroupAdapter() {
        listAdapter = new ListAdapter();
        // Because affairGroup appends the local row before calling here, the list holds at least
        // one entry, and the adapter is set on every successful load.
        if (!listGroup.isEmpty()) {
            Log.i("log","listGroup.size111111===================="+listGroup.size());
            categorychoose_list.setAdapter(listAdapter);
        }
    }

    /**
     * 类别列表
     */
    private void affairGroup(){
        // On success the list is rebuilt from scratch. On failure the old list and adapter stay
        // and only the server's message is shown.
        OKHttpUtils.affairGroupList(new MyResultCallback<BaseJson<List<AffairGroupList.AffairGroup>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<AffairGroupList.AffairGroup>, ?> response) {
                if (response.isSuccess()){
                    listGroup = new ArrayList<>();
                    listGroup.addAll(response.getValue());
                    // The local row has id "0" and an empty note. ListAdapter draws it gray, and
                    // the long-press handler leaves it out of editing.
                    AffairGroupList.AffairGroup affairGroup = new AffairGroupList.AffairGroup("0","未设置类型","");
                    listGroup.add(affairGroup);
                    listGroupAdapter();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void dialogAddOrEditor(String title, String name, String note, String group_id) {
        AlertDialog.Builder builder_group = new AlertDialog.Builder(this);
        dialog1 = builder_group.create();
        Window window = dialog1.getWindow();
        // Setting a throwaway EditText as the dialog view before show lets the window accept
        // soft-keyboard input. The real layout replaces it below.
        EditText et = new EditText(this);
        dialog1.setView(et);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
        // This must come after show(), because showing installs the dialog's own content and would
        // overwrite a layout set earlier.
        window.setContentView(R.layout.dialog_group_add);
        final EditText editText_group_name = window.findViewById(R.id.editText_group_name);
        final EditText editText_group_note = window.findViewById(R.id.editText_group_note);
        TextView tiele_group_editor = window.findViewById(R.id.tiele_group_editor);
        TextView dialog_cancel_group = window.findViewById(R.id.dialog_cancel_group);
        TextView dialog_determine_group = window.findViewById(R.id.dialog_determine_group);
        tiele_group_editor.setText(title);
        editText_group_name.setText(name);
        editText_group_note.setText(note);
        dialog_cancel_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog_determine_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is chosen by title: only the toolbar's add button passes this one,
                // while the edit path passes another title together with the row's current values.
                if (title.equals("添加类别")){
                    if (!editText_group_name.getText().toString().equals("")){
                        dialog1.dismiss();
                        addGroup(editText_group_name.getText().toString(),editText_group_note.getText().toString());
                    } else {
                        Toast.makeText(CategoryChoose.this,"类别名不能为空",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!editText_group_name.getText().toString().equals("")){
                        // In edit mode the form stays open when both fields equal the originals.
                        // For example, a row opened with name "A" and note "" and saved unchanged
                        // shows a toast and sends nothing.
                        if (editText_group_name.getText().toString().equals(name) && (editText_group_note.getText().toString()).equals(note)){
                            Toast.makeText(CategoryChoose.this,"没有修改内容",Toast.LENGTH_SHORT).show();
                        } else {
                            updateGroup(group_id,editText_group_name.getText().toString(),editText_group_note.getText().toString());
                            dialog1.dismiss();
                        }
                    } else {
                        Toast.makeText(CategoryChoose.this,"类别名不能为空",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * position is captured when the menu opens and is read against listGroup only when a button is
     * tapped.
     */
    private void longClickDialog(final int position) {
        AlertDialog.Builder longClickDialog = new AlertDialog.Builder(this);
        dialog = longClickDialog.create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        window.setContentView(R.layout.dialog_group_longclick);
        TextView dialog_delete = window.findViewById(R.id.dialog_delete_group);
        TextView dialog_update = window.findViewById(R.id.dialog_update_group);
        dialog_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteGroup(listGroup.get(position).getAffair_group_id());
            }
        });
        dialog_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reopens the shared form in edit mode, prefilled with the row's title and notes
                // so the unchanged check can compare against them.
                dialogAddOrEditor("编辑",listGroup.get(position).getAffair_group_title(),listGroup.get(position).getAffair_group_notes(),listGroup.get(position).getAffair_group_id());
            }
        });
    }

    /**
     * 类别删除
     */
    private void deleteGroup(String group_id){
        // The row is not removed locally; it disappears only when the success branch reloads the
        // list.
        OKHttpUtils.affairGroupDelete(group_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()){
                    affairGroup();
                    Toast.makeText(CategoryChoose.this,"删除成功",Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 类别添加
     */
    private void addGroup(String group_name,String group_note){
        // On success the whole list is reloaded, so the new row appears in the server's order,
        // followed by the local row.
        OKHttpUtils.affairGroupAdd(group_name, group_note, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson response) {
                if (response.isSuccess()){
                    affairGroup();
                    Toast.makeText(CategoryChoose.this,"添加成功",Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 类别更新
     */
    private void updateGroup(String group_id,String group_name,String group_note){
        // Both fields are sent even if only one changed; a successful reply triggers a full
        // reload.
        OKHttpUtils.affairGroupUpdate(group_id, group_name, group_note, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()){
                    affairGroup();
                    Toast.makeText(CategoryChoose.this,"编辑成功",Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_categorychoose;
    }

    /**
     * Reads listGroup directly. A reload therefore needs a new adapter, which listGroupAdapter
     * creates each time.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listGroup.size();
        }

        @Override
        public Object getItem(int position) {
            // The activity's item listeners index listGroup by position and never read this
            // adapter's item or id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, null);
                // The row's default text colors are saved in the tag once, at inflation, so a
                // recycled view that last showed the gray "0" row can restore them.
                convertView.setTag(((TextView) convertView.findViewById(R.id.list_group_name)).getTextColors());
            }
            TextView tv = convertView.findViewById(R.id.list_group_name);
            tv.setText(listGroup.get(position).getAffair_group_title());
            // For example, a view first used for the "0" row turns gray. When it is reused for a
            // server row, it gets the saved ColorStateList back.
            if (listGroup.get(position).getAffair_group_id().equals("0")){
                tv.setTextColor(getResources().getColor(R.color.gray_hobby));
            } else {
                tv.setTextColor((ColorStateList) convertView.getTag());
            }
            return convertView;
        }

    }
}
