/*
 * Runs a registration flow of up to four steps, showing one step fragment at a time in a single
 * container. changeSelect swaps in the fragment for a step, adds the swap to the back stack and
 * records the current user. The toolbar back button steps currentIndex back and pops the stack.
 * From step four it skips step three when the user's company type is 4 or more.
 */
package com.quarobex.lacesecret.module.login.register;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.User;
import com.quarobex.lacesecret.module.fragment.CompanyRegisterFragment;
import com.quarobex.lacesecret.module.fragment.CompleteRegisterFragment;
import com.quarobex.lacesecret.module.fragment.IdentityRegisterFragment;
import com.quarobex.lacesecret.module.fragment.PhoneRegisterFragment;

public class RegisterActivity extends ToolBarActivity {
    private PhoneRegisterFragment phoneRegisterFragment;
    private IdentityRegisterFragment identityRegisterFragment;
    private CompleteRegisterFragment completeRegisterFragment;
    private CompanyRegisterFragment companyRegisterFragment;
    /**
     * Set by changeSelect. Back navigation from step four reads its company type, so it must be
     * non-null by then.
     */
    private User user = null;

    private int wx_or_qq = 0;

    // 当前标签(注册第一步，第二步，第三步，第四步)
    private int currentIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setText(getTitle());
        // Toolbar back updates currentIndex and pops the fragment back stack. Step 1 or
        // below closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace from step four: company type 5 gives currentIndex 2, and type 3 gives 3.
                // Either way popBackStack runs only once.
                if (currentIndex <= 1) {
                    // 第一步返回则关闭页面
                    mInstance.finish();
                } else if(currentIndex==4) {
                    // 第四步
                    if (user.getUserAttributes().getCompanyType() >= 4 ) {
                        // 直接跳回第二步，否则回到第三步
                        currentIndex = currentIndex - 2;
                    } else {
                        currentIndex -= 1;
                    }
                    getSupportFragmentManager().popBackStack();
                }else {
                    currentIndex -= 1;
                    // Steps two and three go back one step each, matching the single back-stack
                    // entry that each changeSelect call adds.
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * 替换Fragment
     */
    private void changeSelect(int id, User user) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // The user is stored before the switch, so it is updated even when no fragment is swapped
        // in.
        this.user = user;
        switch (id) {
            case 1:
                //用户手机号注册第一步操作
                if (phoneRegisterFragment != null) {
                    // A null fragment means no replace is added, but the transaction below is
                    // still put on the back stack and committed.
                    tx.replace(R.id.registerFragment, phoneRegisterFragment);
                }
                break;

            case 2:
                if (identityRegisterFragment != null) {
                    tx.replace(R.id.registerFragment, identityRegisterFragment);
                }
                break;
            case 3:
                if (companyRegisterFragment != null) {
                    tx.replace(R.id.registerFragment, companyRegisterFragment);
                }
                break;
            case 4:
                if (completeRegisterFragment != null) {
                    tx.replace(R.id.registerFragment, completeRegisterFragment);
                }
                break;
        }

        // Putting each swap on the back stack is what lets the toolbar's popBackStack restore the
        // previous step's fragment.
        tx.addToBackStack(null).commit();
    }
}
