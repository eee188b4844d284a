package unnamed;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * One dish row of the number mnemonic code page: the dish's name and spu id and its two codes; the
 * number code is the one the row edits.
 */
@Keep
public class MnemonicDishVO {

    @NonNull
    private final String name;
    private final long spuId;
    @Nullable
    private String numMnemonicCode;
    @Nullable
    private String letterMnemonicCode;

    public MnemonicDishVO(@NonNull String name, long spuId, @Nullable String numMnemonicCode, @Nullable String letterMnemonicCode) {
        this.name = name;
        this.spuId = spuId;
        this.numMnemonicCode = numMnemonicCode;
        this.letterMnemonicCode = letterMnemonicCode;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public long getSpuId() {
        return spuId;
    }

    @Nullable
    public String getNumMnemonicCode() {
        return numMnemonicCode;
    }

    public void setNumMnemonicCode(@Nullable String numMnemonicCode) {
        this.numMnemonicCode = numMnemonicCode;
    }

    @Nullable
    public String getLetterMnemonicCode() {
        return letterMnemonicCode;
    }
}
