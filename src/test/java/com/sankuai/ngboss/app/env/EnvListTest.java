package com.sankuai.ngboss.app.env;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.sankuai.ng.business.env.android.EnvListActivity;
import com.sankuai.ng.business.env.android.R;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The environment list: a search narrows the cards, and a confirmed tap makes that environment the current one. */
@RunWith(RobolectricTestRunner.class)
public class EnvListTest {

    @Test
    public void aConfirmedEnvironmentBecomesTheCurrentOne() throws Exception {
        AppSession.logIn();
        EnvListActivity page = Robolectric.buildActivity(EnvListActivity.class).setup().get();
        waitUntil(() -> texts(page.getWindow().getDecorView()).contains("dev"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("stub(当前环境)"));

        ((EditText) page.findViewById(R.id.list_search)).setText("sandbox");
        AppSession.idle();
        assertEquals(1, ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.list_env)).getAdapter().getItemCount());

        page.findViewById(R.id.view_env_item_root).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.idle();
        assertEquals("dev", EnvCenter.getInstance().getCurrentEnvConfig().feature);
        assertTrue(page.isFinishing());
    }
}
