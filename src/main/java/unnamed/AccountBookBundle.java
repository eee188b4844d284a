/*
 * Immutable holder that groups an account book's detail, its income and expense categories, its
 * accounts, its remark strings and its users, so they can be passed around as one value. Each
 * field is set once in the constructor after a null check and is only read back through its
 * getter.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookUserTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryResponseTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBookBundle {

    @NotNull
    private final BookDetailTO accountBookDetail;

    @NotNull
    private final IncomeExpenseCategoryResponseTO incomeExpenseCategory;

    @NotNull
    private final List<AccountTO> accounts;

    @NotNull
    private final List<String> remarks;

    @NotNull
    private final List<AccountBookUserTO> accountBookUsers;

    public AccountBookBundle(@NotNull BookDetailTO accountBookDetail,
                             @NotNull IncomeExpenseCategoryResponseTO incomeExpenseCategoryResponseTO,
                             @NotNull List<AccountTO> accounts,
                             @NotNull List<String> remarks,
                             @NotNull List<AccountBookUserTO> accountBookUsers) {
        // Each check throws at once if the caller passes null, naming the parameter, so the
        // non-null annotation on every getter holds for the object's whole lifetime.
        Intrinsics.checkNotNullParameter(accountBookDetail, "accountBookDetail");
        Intrinsics.checkNotNullParameter(incomeExpenseCategoryResponseTO, "incomeExpenseCategoryResponseTO");
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        Intrinsics.checkNotNullParameter(accountBookUsers, "accountBookUsers");
        this.accountBookDetail = accountBookDetail;
        this.incomeExpenseCategory = incomeExpenseCategoryResponseTO;
        // The three lists are kept as passed rather than copied, so changes the caller later makes
        // to them show through the getters; this class itself never modifies them.
        this.accounts = accounts;
        this.remarks = remarks;
        this.accountBookUsers = accountBookUsers;
    }

    @NotNull
    public final BookDetailTO getAccountBookDetail() {
        return this.accountBookDetail;
    }

    @NotNull
    public final List<AccountBookUserTO> getAccountBookUsers() {
        return this.accountBookUsers;
    }

    @NotNull
    public final List<AccountTO> getAccounts() {
        return this.accounts;
    }

    @NotNull
    public final IncomeExpenseCategoryResponseTO getIncomeExpenseCategory() {
        return this.incomeExpenseCategory;
    }

    @NotNull
    public final List<String> getRemarks() {
        return this.remarks;
    }
}
