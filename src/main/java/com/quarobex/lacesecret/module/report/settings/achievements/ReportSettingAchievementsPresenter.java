/*
 * Loads and saves the achievement settings through OKHttpUtils and reports results to the attached
 * view. getAchievementsList passes a successful response's value to showList and otherwise shows
 * the server message as a toast. updateAchievements shows progress and copies the model's groups
 * into a new list, leaving out some groups and users. It serializes that list and the customer
 * tags to JSON and sends them with the total goal and the no-tag value. The progress indicator is
 * hidden in onFinish.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import com.quarobex.lacesecret.module.bean.ReportAchievementsSetting;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class ReportSettingAchievementsPresenter extends BasePresent<ReportSettingAchievementsView> {
    public void getAchievementsList(){
        // No progress is shown for this request, so onFinish has nothing to undo and is left
        // empty.
        OKHttpUtils.getAchievementsList(new MyResultCallback<BaseJson<ReportAchievementsSetting, ?>>() {
            @Override
            public void onResponse(BaseJson<ReportAchievementsSetting, ?> response) {
                if (response.isSuccess()) {
                    view.showList(response.getValue());
                }else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void updateAchievements(ReportAchievementsSetting model){
        // Progress is shown before the request. It is hidden only in the callback's onFinish
        // below.
        view.showProgress();
        List<ReportAchievementsSetting.AchievementGroups> list=new ArrayList<>();
        if(model.achievements_groups!=null&&model.achievements_groups.size()>0){
            for (int i=0;i<model.achievements_groups.size();i++){
                // A group with exactly one user is left out of the upload, while groups with 0, 2
                // or more users are kept. For example, groups holding 1, 0 and 3 users send only
                // the second and third.
                if(model.achievements_groups.get(i).achievements_group_users.size()!=1){
                    // A new group object is filled in so the user filtering below does not change
                    // the model's own lists.
                    ReportAchievementsSetting.AchievementGroups groups=new ReportAchievementsSetting.AchievementGroups();
                    groups.achievements_group_id=model.achievements_groups.get(i).achievements_group_id;
                    groups.group_total_goal=model.achievements_groups.get(i).group_total_goal;
                    groups.achievements_group_title=model.achievements_groups.get(i).achievements_group_title;
                    List<ReportAchievementsSetting.GroupUser> userList=new ArrayList<>();
                    for (ReportAchievementsSetting.GroupUser user:model.achievements_groups.get(i).achievements_group_users) {
                        // Users whose id is the string "-1" are dropped. For example, ids "-1",
                        // "12" and "7" send only "12" and "7".
                        if(!user.user_id.equals("-1")){
                            userList.add(user);
                        }
                    }
                    groups.achievements_group_users=userList;
                    list.add(groups);
                }
            }
        }
        // Customer tags go through toJsonStr1 and the filtered groups through toJsonStr. Both are
        // passed as JSON text alongside the plain total goal and no-tag fields.
        OKHttpUtils.updateReportAchievements(model.total_goal, model.no_customer_tag, toJsonStr1(model.customer_tag),
                toJsonStr(list), new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if(response.isSuccess()){
                            view.updateSuccess();
                        }else{
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    private String toJsonStr(List<ReportAchievementsSetting.AchievementGroups> list){
        // Only fields marked @Expose are written. Null fields appear as JSON null instead of being
        // omitted, and characters such as < or = are written as is, not as unicode escapes.
        Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().disableHtmlEscaping().create();
        return gson.toJson(list);
    }

    /**
     * Uses the same Gson settings as toJsonStr, applied to the customer tag list.
     */
    private String toJsonStr1(List<ReportAchievementsSetting.CustomerTag> list){
        Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().disableHtmlEscaping().create();
        return gson.toJson(list);
    }

}
