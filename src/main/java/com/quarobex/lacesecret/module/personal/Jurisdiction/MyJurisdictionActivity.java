/*
 * Shows the signed-in user's permissions as eight rows, and each row is a RelativeLayout wrapped
 * in a MyPermissionsView with a label from string resources. initView builds the wrappers, and
 * initData requests the permission data through OKHttpUtils.my_Rule. On a successful response,
 * changeStatus takes the four booleans of each category from its getAllStates array and passes
 * them to the matching wrapper. The callback writes to the per_layout_ fields, so those wrappers
 * must already exist when the response arrives.
 */
package com.quarobex.lacesecret.module.personal.Jurisdiction;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.ExtraInvite;
import com.quarobex.lacesecret.module.bean.ValuePermissions;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.views.MyPermissionsView;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class MyJurisdictionActivity extends ToolBarActivity {
    /**
     * Row containers from the activity layout, kept only so that each can be handed to its
     * MyPermissionsView wrapper.
     */
    private RelativeLayout layout_chanpin;
    private RelativeLayout layout_neibu;
    private RelativeLayout layout_changjia;
    private RelativeLayout layout_sucai;
    private RelativeLayout layout_yaoqingma;
    private RelativeLayout layout_gonggao;
    private RelativeLayout layout_yuangong;
    private RelativeLayout layout_kehu;
    /**
     * One wrapper per row; changeStatus sets each wrapper's four state flags from the server data.
     */
    private MyPermissionsView per_layout_chanpin;
    private MyPermissionsView per_layout_neibu;
    private MyPermissionsView per_layout_changjia;
    private MyPermissionsView per_layout_sucai;
    private MyPermissionsView per_layout_yaoqingma;
    private MyPermissionsView per_layout_gonggao;
    private MyPermissionsView per_layout_yuangong;
    private MyPermissionsView per_layout_kehu;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        // The title view is added into the toolbar, so the toolbar_center_title layout must
        // contain a view with the id looked up on the next line, or the cast and setText fail.
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        title.setText(getResources().getString(R.string.myjurisdiction));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        layout_chanpin = (RelativeLayout) findViewById(R.id.permissions_flag_chanpin);
        layout_neibu = (RelativeLayout) findViewById(R.id.permissions_flag_neibu);
        layout_changjia = (RelativeLayout) findViewById(R.id.permissions_flag_changjia);
        layout_sucai = (RelativeLayout) findViewById(R.id.permissions_flag_sucai);
        layout_yaoqingma = (RelativeLayout) findViewById(R.id.permissions_flag_yaoqingma);
        layout_gonggao = (RelativeLayout) findViewById(R.id.permissions_flag_gonggao);
        layout_yuangong = (RelativeLayout) findViewById(R.id.permissions_flag_yuangong);
        layout_kehu = (RelativeLayout) findViewById(R.id.permissions_flag_kehu);
        // Each wrapper is built around its container before setFlag and setStatus are used on it.
        per_layout_chanpin = new MyPermissionsView(layout_chanpin);
        per_layout_neibu = new MyPermissionsView(layout_neibu);
        per_layout_changjia = new MyPermissionsView(layout_changjia);
        per_layout_sucai = new MyPermissionsView(layout_sucai);
        per_layout_yaoqingma = new MyPermissionsView(layout_yaoqingma);
        per_layout_gonggao = new MyPermissionsView(layout_gonggao);
        per_layout_yuangong = new MyPermissionsView(layout_yuangong);
        per_layout_kehu = new MyPermissionsView(layout_kehu);
        // Each row's label comes from a string resource, so renaming a category only needs a
        // resource change.
        per_layout_chanpin.setFlag(getResources().getString(R.string.permissions_flag_chanpin));
        per_layout_neibu.setFlag(getResources().getString(R.string.permissions_flag_neibu));
        per_layout_changjia.setFlag(getResources().getString(R.string.permissions_flag_changjia));
        per_layout_sucai.setFlag(getResources().getString(R.string.permissions_flag_sucai));
        per_layout_yaoqingma.setFlag(getResources().getString(R.string.permissions_flag_yaoqingma));
        per_layout_gonggao.setFlag(getResources().getString(R.string.permissions_flag_gonggao));
        per_layout_yuangong.setFlag(getResources().getString(R.string.permissions_flag_yuangong));
        per_layout_kehu.setFlag(getResources().getString(R.string.permissions_flag_kehu));

    }

    @Override
    protected void initData() {
        // The request is sent once, when the data is first loaded; the rows only change if this
        // callback receives a success.
        OKHttpUtils.my_Rule(new MyResultCallback<BaseJson<ValuePermissions, ExtraInvite>>() {
            @Override
            public void onResponse(BaseJson<ValuePermissions, ExtraInvite> json) {
                // On a failed response the rows keep the state they were created with, and no
                // message is shown.
                if (json.isSuccess()) {
                    changeStatus(json);
                }
            }
        });
    }

    /**
     * Each category object returns a boolean array from getAllStates, and only indexes 0 to 3 are
     * read. An array shorter than four throws ArrayIndexOutOfBoundsException, and extra entries
     * are ignored. json.getValue() and every category getter must return non-null.
     */
    private void changeStatus(BaseJson<ValuePermissions, ExtraInvite> json){
        boolean[] chanpin_state = json.getValue().getProduct().getAllStates();
        boolean[] neibu_state = json.getValue().getPrivate_data().getAllStates();
        boolean[] changjia_state = json.getValue().getPattribute().getAllStates();
        boolean[] sucai_state = json.getValue().getCollection().getAllStates();
        boolean[] yaoqingma_state = json.getValue().getInvitecode().getAllStates();
        boolean[] gonggao_state = json.getValue().getAnnounce().getAllStates();
        boolean[] yuangong_state = json.getValue().getEmployee().getAllStates();
        boolean[] kehu_state = json.getValue().getCustomer().getAllStates();
        // The values are passed by position, so setStatus must take them in the array's order; for
        // example, {true, false, true, false} becomes setStatus(true, false, true, false).
        per_layout_chanpin.setStatus(chanpin_state[0],chanpin_state[1],chanpin_state[2],chanpin_state[3]);
        per_layout_neibu.setStatus(neibu_state[0],neibu_state[1],neibu_state[2],neibu_state[3]);
        per_layout_changjia.setStatus(changjia_state[0],changjia_state[1],changjia_state[2],changjia_state[3]);
        per_layout_sucai.setStatus(sucai_state[0],sucai_state[1],sucai_state[2],sucai_state[3]);
        per_layout_yaoqingma.setStatus(yaoqingma_state[0],yaoqingma_state[1],yaoqingma_state[2],yaoqingma_state[3]);
        per_layout_gonggao.setStatus(gonggao_state[0],gonggao_state[1],gonggao_state[2],gonggao_state[3]);
        per_layout_yuangong.setStatus(yuangong_state[0],yuangong_state[1],yuangong_state[2],yuangong_state[3]);
        per_layout_kehu.setStatus(kehu_state[0],kehu_state[1],kehu_state[2],kehu_state[3]);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_jurisdiction;
    }
}
