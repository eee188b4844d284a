/*
 * Exposes two WebView JavaScript methods that forward the string to StringHelper, asyncInvoke to
 * trimValue and syncInvoke to encodeValue; both return null when the handler is null.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class JsBridge2 {


    private StringHelper handler;

    public JsBridge2(StringHelper cordovaJsBridgeHandler){
        this.handler = cordovaJsBridgeHandler;
    }

    @JavascriptInterface
    public String asyncInvoke(String data){
        if(null!=handler)
            return handler.trimValue(data);
        return null;
    }

    @JavascriptInterface
    public String syncInvoke(String data){
        if(null!=handler)
            return handler.encodeValue(data);
        return null;
    }

}
