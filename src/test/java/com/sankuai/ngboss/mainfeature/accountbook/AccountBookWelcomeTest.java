package com.sankuai.ngboss.mainfeature.accountbook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.databinding.DataBindingUtil;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.databinding.AccountBookWelcomeBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account book's welcome page from the app's start: its binding holds the book title in bookTitle and each
 * welcome line in its own title field.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBookWelcomeTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void eachTitleHoldsItsOwnLine() throws Exception {
        AppSession.logIn();
        Activity welcome = AppSession.open("erpbosspro://erp.vendor.example/billingBook");
        AccountBookWelcomeBinding binding = DataBindingUtil.findBinding(welcome.findViewById(R.id.ng_account_book_start));
        assertEquals(welcome.getString(R.string.books_welcome_title), binding.bookTitle.getText().toString());
        assertEquals(welcome.getString(R.string.books_welcome_line1), binding.welcomeTitleOne.getText().toString());
        assertEquals(welcome.getString(R.string.books_welcome_line3), binding.welcomeTitleThree.getText().toString());
    }
}
