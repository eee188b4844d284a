/*
 * Supplies the password login page. It inflates the account layout and shows or hides the tenant
 * row based on EngineHolder2.instance. It then exposes the tenant, username and password text,
 * which the hosting login fragment reads when the login button is tapped.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.utils.ViewUtils;
import unnamed.EngineHolder2;

@Deprecated
public class EPassportAccountLoginFragment extends BaseFragment {

    private EditText tenantEdit;
    private EditText usernameEdit;
    private EditText passwordEdit;

    public static Fragment newInstance() {
        return new EPassportAccountLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_fragment_account_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View tenantContainer = view.findViewById(R.id.tenant_container);
        // GONE, rather than INVISIBLE, means a hidden tenant row takes up no layout space.
        tenantContainer.setVisibility(EngineHolder2.instance.isTenantVisible() ? View.VISIBLE : View.GONE);
        tenantEdit = view.findViewById(R.id.tenant);
        usernameEdit = view.findViewById(R.id.username);
        passwordEdit = view.findViewById(R.id.password);
    }

    /**
     * These getters read fields that onViewCreated assigns, so they only give meaningful text
     * after the view has been created.
     */
    public String getTenant() {
        return ViewUtils.getTextString((TextView) tenantEdit);
    }

    public String getUsername() {
        return ViewUtils.getTextString((TextView) usernameEdit);
    }

    public String getPassword() {
        return ViewUtils.getTextString((TextView) passwordEdit);
    }
}
