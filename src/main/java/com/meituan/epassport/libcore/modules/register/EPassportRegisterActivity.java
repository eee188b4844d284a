/*
 * Hosts the phone registration fragment in a screen with no title bar, and slides the fragment
 * container up while the soft keyboard is visible. onCreate commits the fragment synchronously and
 * registers itself as the keyboard visibility listener. It then caches the shift distance and the
 * container view that onVisibilityChanged animates.
 */
package com.meituan.epassport.libcore.modules.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.KeyboardHelper;

@Deprecated
public class EPassportRegisterActivity extends AppCompatActivity implements KeyboardHelper.KeyboardVisibilityListener {

    private View mRootView;
    private int animateY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_register);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EPassportRegisterFragment.newInstance())
                .commitNowAllowingStateLoss();
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attach(this);
        keyboardHelper.setVisibilityListener(this);
        animateY = getResources().getDimensionPixelSize(R.dimen.dp_84);
        mRootView = findViewById(R.id.container);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        float translationY;
        if (visible) {
            translationY = -animateY;
        } else {
            translationY = 0;
        }
        // A visible keyboard moves the container up by animateY pixels and a hidden one returns it
        // to 0. The animator starts by itself on the next frame and runs for 100 ms.
        mRootView.animate().translationY(translationY).setDuration(100);
    }
}
