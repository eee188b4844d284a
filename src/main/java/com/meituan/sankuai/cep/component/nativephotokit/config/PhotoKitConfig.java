/*
 * Holds the theme settings for the photo kit as Android resource IDs for colors and drawables, not
 * as resolved color values. It is built through the nested ConfigBuilder, whose field initializers
 * supply the default resource for each setting; build copies those values into a new config. The
 * enabled flag is set apart from the builder: it starts false and changes only through setEnabled.
 */
package com.meituan.sankuai.cep.component.nativephotokit.config;

import com.meituan.sankuai.cep.component.nativephotokit.R;

public class PhotoKitConfig {
    private boolean enabled = false;
    private int themeColor ;
    private int titleColor ;

    private int backColor ;
    private int cameraBackground ;
    private int lightColor ;
    private int darkColor ;
    private int backIcon ;
    private int selectIcon ;

    /**
     * Copies every themed field from the builder; enabled is not among them and keeps its false
     * default.
     */
    public PhotoKitConfig(ConfigBuilder builder){
        this.themeColor = builder.themeColor;
        this.titleColor = builder.titleColor;
        this.backColor = builder.backColor;
        this.cameraBackground = builder.cameraBackground;
        this.lightColor = builder.lightColor;
        this.darkColor = builder.darkColor;
        this.backIcon = builder.backIcon;
        this.selectIcon = builder.selectIcon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackColor() {
        return backColor;
    }

    public int getCameraBackground() {
        return cameraBackground;
    }

    public int getLightColor() {
        return lightColor;
    }

    public int getDarkColor() {
        return darkColor;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }


    /**
     * Each field defaults to a resource from this module or from the platform, so a config built
     * straight away has a complete set of theme values.
     */
    public static class ConfigBuilder{
        private int themeColor = R.color.default_theme_color;
        private int titleColor = R.color.np_black1;
        private int backColor = android.R.color.white;
        private int cameraBackground = R.drawable.nativephoto_bg_green_camera;
        private int lightColor = R.color.np_white;
        private int darkColor = R.color.np_black3;
        private int backIcon = R.drawable.image_back_icon_selector;
        private int selectIcon = R.drawable.nativephoto_review_ic_image_select;

        public PhotoKitConfig build(){
            return new PhotoKitConfig(this);
        }
    }



}
