/*
 * Turns the employee list into a contacts picker for one-to-one chat. It keeps the parent's
 * loading and department rendering, but leaves the top bar with only a back button and a title.
 * Tapping an employee opens a chat with that person instead of the employee detail screen.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.chat.ui.chat.ChatActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.zhy.adapter.abslistview.ViewHolder;

public class ContactsListActivity extends EmployeeListActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after super.initView, so it removes the add-employee button the parent has just
        // added.
        topBar.resetRightBtns();
        topBar.showLeftBtn();
        topBar.setText("通讯录");
    }

    // 跳转到单聊界面
    @Override
    protected void onEmployeeSelect(ViewHolder viewHolder, EmployeeUsersBean item) {
        // Tapping one's own entry shows a toast and stops before any ChatUser is built.
        if (SPUtil.getInstance().getUserId().equals(item.getUser_id())) {
            ToastUtils.showShort("不能和自己聊天");
            return;
        }
        // Only the id, real name and avatar URL of the tapped employee are passed to the chat
        // screen.
        ChatUser chatUser = new ChatUser();
        chatUser.setUserId(item.user_id);
        chatUser.setUserNickName(item.user_realname);
        chatUser.setAvatarPath(item.avatarImageListUrl);
        ChatActivity.launch(this, chatUser);
    }

    @Override
    protected String getModular() {
        // The parent's initData passes this module code to the presenter unless EXTRA_IS_ONLY_ONE
        // is set, in which case it sends "0" anyway.
        return "0";
    }
}
