/*
 * Lets the user edit the server domain, port and second port (etWeiPort), check that the server
 * answers, and store the values. initView fills the fields from SPUtil and wires the confirm
 * button: it builds a URL from the scheme toggle, domain and port and calls
 * OKHttpUtils.checkDomainName, and only a successful check reaches save(). save() adds the domain
 * to the history set, writes the settings and scheme, updates Constants and offers a restart. The
 * https toggle keeps its state in iv_safe's tag as "true" or "false", which both the URL builder
 * and save() read. A list of saved domains fills etDomain when a row is tapped.
 */
package com.quarobex.lacesecret.module.settings.server;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.app.RestartAPPTool;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import okhttp3.Request;

public class ServerSettingsActivity extends QuavivioBaseActivity<BaseView, BasePresent<BaseView>> {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.etDomain)
    EditText etDomain;
    @BindView(R.id.etPort)
    EditText etPort;
    @BindView(R.id.etWeiPort)
    EditText etWeiPort;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ll_domain)
    LinearLayout ll_domain;
    @BindView(R.id.domain_recyclerView)
    RecyclerView domain_recyclerView;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;
    @BindView(R.id.iv_safe)
    ImageView iv_safe;
    /**
     * Created in initView before history() runs, because history() pushes the stored domains into
     * it.
     */
    Adapter adapter;

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {};
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_server_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String domain = SPUtil.getInstance().getServerDomain();
        etDomain.setText(domain);
        etDomain.requestFocus();

        String port = SPUtil.getInstance().getServerPort();
        etPort.setText(port);

        String weiPort = SPUtil.getInstance().getWeiPort();
        etWeiPort.setText(weiPort);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped anywhere in the text, so "my host" becomes "myhost"; save()
                // strips them the same way, so the saved domain matches the checked one.
                String domain = etDomain.getText().toString().replace(" ", "");
                String port = etPort.getText().toString();

                // For example, with the tag "false", domain host and port 8080, the URL is the
                // http scheme followed by host:8080 and a trailing slash. The second port is not
                // part of this check.
                String url = ("true".equals(iv_safe.getTag()) ? "https://" : "http://") + domain + ":" + port + "/";
                // Both callbacks hide the progress, so neither outcome leaves it on screen.
                showProgress();
                OKHttpUtils.checkDomainName(url, new MyResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgress();
                        // save() reads the fields again rather than using the values checked here.
                        save();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        hideProgress();
                        // On failure nothing is stored and the fields keep their text.
                        toast("服务器域名或端口不正确！");
                    }
                });
            }
        });
        // Starts with an empty list; history() right below fills it from SPUtil.
        adapter = new Adapter(mInstance, new ArrayList<String>());
        domain_recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        domain_recyclerView.setAdapter(adapter);
        history();

        // toggles the domain history list, using the arrow icon as the current state
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawables are compared by constant state, so an up arrow means the list is open
                // and is closed by this tap.
                if (iv_image.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.icon_arrow_up).getConstantState())) {
                    ll_domain.setVisibility(View.GONE);
                    iv_image.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    ll_domain.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(R.mipmap.icon_arrow_up);
                }
            }
        });

        // the stored scheme contains "s" when it is "https://"
        if (!StringUtils.isEmpty(SPUtil.getInstance().getHttp()) && SPUtil.getInstance().getHttp().contains("s")) {
            iv_safe.setImageResource(R.mipmap.icon_choose02);
            iv_safe.setTag("true");
        } else {
            // A missing or empty stored scheme also ends here, so plain http is the default.
            iv_safe.setTag("false");
            iv_safe.setImageResource(R.mipmap.icon_choose01);
        }
        ll_safe.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if ("true".equals(iv_safe.getTag())) {
                    iv_safe.setTag("false");
                    iv_safe.setImageResource(R.mipmap.icon_choose01);
                    // Switching the scheme replaces the port with that scheme's default, 80 or
                    // 443, overwriting any port typed before.
                    etPort.setText("80");
                } else {
                    iv_safe.setTag("true");
                    iv_safe.setImageResource(R.mipmap.icon_choose02);
                    etPort.setText("443");
                }
            }
        });
    }

    /**
     * Copies the stored domain set into a list for the adapter; order follows the set's iteration,
     * and a null set gives an empty list.
     */
    private void history() {
        Set<String> domainSet = SPUtil.getInstance().getDomain();
        List<String> domainList = new ArrayList<>();
        if (domainSet != null) {
            domainList.addAll(domainSet);
        }
        adapter.refreshData(domainList);
    }

    private void save() {
        String domain = etDomain.getText().toString().replace(" ", "");
        String port = etPort.getText().toString();
        String weiPort = etWeiPort.getText().toString();
        // The domain is added to history before the checks below, so it is recorded even when one
        // of them returns early.
        saveServerce(domain, port, weiPort);
        // An empty domain, port or second port returns here, leaving the stored settings, scheme
        // and Constants unchanged and showing no dialog.
        if (StringUtils.isEmpty(domain)) return;
        if (StringUtils.isEmpty(port)) return;
        if (StringUtils.isEmpty(weiPort)) return;
        SPUtil.getInstance().putServerDomain(domain);
        SPUtil.getInstance().putServerPort(port);
        SPUtil.getInstance().putWeiPort(weiPort);

        if ("true".equals(iv_safe.getTag())) {
            SPUtil.getInstance().putHttp("https://");
        } else {
            SPUtil.getInstance().putHttp("http://");
        }

        // Constants is updated in memory, yet the dialog still asks for a restart before the new
        // server takes effect.
        Constants.setServer(domain, port, weiPort);

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("保存成功，重新启动才能生效，请重启！")
                .setPositiveButton("重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RestartAPPTool.restartAPP(mInstance, 0L);
                    }
                }).create().show();
    }

    /**
     * Adds the domain to the stored set and writes it back; being a set, a domain saved twice
     * appears once.
     */
    private void saveServerce(String domain, String port, String weiPort) {
        Set<String> domainSet = SPUtil.getInstance().getDomain();
        if (domainSet == null) {
            domainSet = new HashSet<>();
        }
        domainSet.add(domain);
        SPUtil.getInstance().putDomain(domainSet);
    }

    class Adapter extends CommonAdapter<String> {

        public Adapter(Context context, List<String> datas) {
            super(context, R.layout.item_history_input, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final String item, int position) {
            holder.setText(R.id.tvName, item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etDomain.setText(item);
                    ll_domain.setVisibility(View.GONE);
                    iv_image.setImageResource(R.mipmap.icon_arrow_down);
                }
            });
        }
    }
}
