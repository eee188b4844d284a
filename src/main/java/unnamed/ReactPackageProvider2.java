/*
 * Supplies the React package list for the container builder, creating fresh instances in a fixed
 * order on every call.
 */
package unnamed;

import com.horcrux.svg.SvgPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.shell.MRNReplaceReactPackage;

import java.util.ArrayList;
import java.util.List;

public class ReactPackageProvider2 implements IMRNPackageBuilder {
    @Override
    public List<ReactPackageProvider> a() {
        // A new list of eleven new package objects is built each time, with the core package first
        // and NetInfo last.
        List<ReactPackageProvider> packages = new ArrayList<>();
        packages.add(new CoreReactPackage());
        packages.add(new MRNReplaceReactPackage());
        packages.add(new ExtensionReactPackage());
        packages.add(new SvgPackage());
        packages.add(new com.meituan.android.mrn.bindingx.a());
        packages.add(new BusinessReactPackage());
        packages.add(new ModuleReactPackage());
        packages.add(new ViewReactPackage());
        packages.add(new WidgetReactPackage());
        packages.add(new GestureHandlerPackage());
        packages.add(new NetInfoPackage());
        return packages;
    }
}
