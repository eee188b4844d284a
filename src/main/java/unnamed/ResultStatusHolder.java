/*
 * Holds a ResultState.Status2, declared non-null, and an int error code, both set in the
 * constructor; the status is read through getStatus.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.ResultState;
import org.jetbrains.annotations.NotNull;

public final class ResultStatusHolder {

    @NotNull
    private ResultState.Status2 status;

    private int errorCode;

    public ResultStatusHolder(@NotNull ResultState.Status2 status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    @NotNull
    public final ResultState.Status2 getStatus() {
        return status;
    }


}
