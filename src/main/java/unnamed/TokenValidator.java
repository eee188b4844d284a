package unnamed;

import com.meituan.epassport.base.network.model.TokenBaseModel;

public class TokenValidator {
    /**
     * Always returns false for any model passed in, including null.
     */
    public boolean isValid(TokenBaseModel tokenBaseModel) {
        return false;
    }
}
