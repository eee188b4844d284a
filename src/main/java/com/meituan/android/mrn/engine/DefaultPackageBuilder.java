/*
 * Returns the React packages to register: each call builds a fresh list of eleven packages in a
 * fixed order, covering the core shell, extension and component packages, SVG, BindingX, web view,
 * masked view, linear gradient, gesture handler and network info.
 */
package com.meituan.android.mrn.engine;

import com.facebook.react.ReactPackage;
import com.horcrux.svg.SvgPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.ArrayList;
import java.util.List;

public class DefaultPackageBuilder implements IMRNPackageBuilder {

    @Override
    public List<ReactPackage> buildReactPackage() {
        // A new mutable list is created per call, so a caller may add to it without affecting
        // later calls.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new com.facebook.react.shell.MainReactPackage());
        packages.add(new com.meituan.android.mrn.shell.MRNMainPackage());
        packages.add(new com.meituan.android.mrn.shell.MRNExtensionPackage());
        packages.add(new SvgPackage());
        packages.add(new com.meituan.android.mrn.bindingx.BindingXPackage());
        packages.add(new com.meituan.android.mrn.component.MRNComponentPackage());
        packages.add(new com.reactnativecommunity.webview.RNCWebViewPackage());
        packages.add(new org.reactnative.maskedview.RNCMaskedViewPackage());
        packages.add(new com.BV.LinearGradient.LinearGradientPackage());
        packages.add(new com.swmansion.gesturehandler.react.RNGestureHandlerPackage());
        packages.add(new com.reactnativecommunity.netinfo.NetInfoPackage());
        return packages;
    }
}
