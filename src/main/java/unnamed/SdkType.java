/*
 * Two SDK types, each carrying an integer code set by its constructor.
 */
package unnamed;

/**
 * SDK 类型
 */
public enum SdkType {

    MMP(1),
    MSC(2);


    SdkType(int code) {
        this.code = code;

    }

    int code;

}
