/*
 * Loads an employee's tag groups and updates an employee tag over HTTP, reporting to the attached
 * EmployeeTagListView. Each request turns the view's refreshing indicator on before sending and
 * off again in onFinish. A successful load passes on only the groups that hold tags. A failed load
 * clears the list and shows the server or exception message. A successful update asks the view to
 * refresh rather than editing the list here.
 */
package com.quarobex.lacesecret.module.employee.tag;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class EmployeeTagListPresenter extends BasePresent<EmployeeTagListView> {

  /**
   * 获取员工的标签列表
   */
  public void getEmployeeTagListModual(String tag_category, String user_id) {
    view.refreshing(true);
    OKHttpUtils.getEmployeeTagList(tag_category, user_id, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
      @Override
      public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> response) {
        if (response.isSuccess()) {
          ArrayList<TagModelGroup> groups = new ArrayList<>();
          ArrayList<TagModelGroup> data = response.getValue();
          // Groups whose tags are empty by ListUtils.isEmpty are dropped, and each kept group gets
          // its tags as sub items. For example, groups with 2, 0 and 1 tags give a list of two
          // groups.
          for (TagModelGroup group : data) {
            if (!ListUtils.isEmpty(group.tags)) {
              group.setSubItems(group.tags);
              groups.add(group);
            }
          }
          view.showTagList(groups);
        } else {
          // The old list is cleared before the message is shown, so stale tags do not stay on
          // screen after a failed load.
          view.clearData();
          view.toast(response.getMessage());
        }
      }

      @Override
      public void onError(Request request, Exception e) {
        super.onError(request, e);
        view.clearData();
        view.toast(e.getMessage());
      }

      @Override
      public void onFinish() {
        view.refreshing(false);
      }
    });
  }

  public void updateEmployeeTag(String tag_category, String user_id, String tag_id){
    view.refreshing(true);
    OKHttpUtils.updateEmployeeTag(tag_category, user_id, tag_id,"2", new MyResultCallback<BaseJson<Object, ?>>() {
      @Override
      public void onResponse(BaseJson<Object, ?> response) {
        if (response.isSuccess()) {
          // On success the view reloads through refreshData. A failed update only shows a toast
          // and leaves the current list in place.
          view.refreshData();
        } else {
          view.toast(response.getMessage());
        }
      }
      @Override
      public void onError(Request request, Exception e) {
        super.onError(request, e);
        view.toast(e.getMessage());
      }

      @Override
      public void onFinish() {
        view.refreshing(false);
      }
    });
  }
}
