/*
 * Collects the look of the login screens as public, mutable int, boolean and float fields, each
 * given a default from AppColors. LoginWidget, ReLoginView and RememberPasswordView get an
 * instance from LoginThemeHolder.getTheme() and read it while building their children. Because of
 * that, changing a field after a view is built does not restyle that view. Fields for sizes,
 * margins and paddings hold dimension resource IDs, which those views turn into pixels with
 * getDimensionPixelSize. rememberTextColor, by contrast, goes to setTextColor unchanged, as a
 * color value.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.support.annotation.Keep;

import unnamed.AppColors;

@Keep
public class LoginTheme {
    
    /**
     * 主色调
     */
    public int primaryColor = AppColors.yellowPrimary;
    
    /**
     * 按钮按下时的颜色
     */
    public int primaryColorPressed = AppColors.yellowDark;

    /**
     * 禁用时的颜色
     */
    public int primaryColorDisabled = AppColors.grayBackground;
    
    /**
     * 输入框高度
     */
    public int inputHeight = AppColors.dimenY132;
    
    /**
     * 输入框左侧内边距
     */
    public int inputPaddingLeft = AppColors.dimenX90;
    
    /**
     * 输入框右侧内边距
     */
    public int inputPaddingRight = AppColors.dimenX0;
    
    /**
     * 左侧图标尺寸
     */
    public int leftIconSize = AppColors.dimenY48;
    
    /**
     * 右侧图标尺寸
     */
    public int rightIconSize = AppColors.dimenY40;
    
    /**
     * 清除按钮图标尺寸
     */
    public int clearIconSize = AppColors.clearIconSize;
    
    /**
     * 眼睛图标尺寸
     */
    public int eyeIconSize = AppColors.eyeIconSize;
    
    /**
     * 左侧图标距离边缘距离
     */
    public int leftIconPadding = AppColors.dimenX20;
    
    /**
     * 文字大小
     */
    public int inputTextSize = AppColors.dimenY32;
    
    /**
     * 文字颜色
     */
    public int inputTextColor = AppColors.textPrimary;
    
    /**
     * Hint颜色
     */
    public int inputHintColor = AppColors.textHint;
    
    /**
     * 勾选框文字颜色
     */
    public int agreementTextColor = AppColors.textDisabled;
    
    /**
     * 高亮跳转文字颜色
     */
    public int agreementLinkColor = AppColors.orangeAccent;
    
    /**
     * 勾选框文字大小
     */
    public int agreementTextSize = AppColors.dimenY28;
    
    /**
     * 勾选框距离顶部距离
     */
    public int agreementMarginTop = AppColors.agreementMarginTop;
    
    /**
     * 勾选框宽度
     */
    public int agreementCheckBoxWidth = AppColors.dimenX40;
    
    /**
     * 勾选框高度
     */
    public int agreementCheckBoxHeight = AppColors.agreementCheckBoxHeight;
    
    /**
     * 勾选框与文字的间距
     */
    public int agreementCheckBoxTextSpace = AppColors.agreementCheckBoxTextSpace;
    
    /**
     * 记住密码的字体颜色
     */
    public int rememberTextColor = AppColors.textCaption;
    
    /**
     * 记住密码的字体大小
     */
    public int rememberTextSize = AppColors.dimenY18;
    
    /**
     * 记住密码复选框的大小
     */
    public int rememberCheckBoxSize = AppColors.rememberCheckBoxSize;
    
    /**
     * 记住密码的复选框和文字之间的间距
     */
    public int rememberCheckBoxSpace = AppColors.dimenX10;

    /**
     * 记住密码区域额外增加的上下内边距
     */
    public int rememberExtraVerticalPadding = AppColors.dimenY0;

    /**
     * 记住密码区域额外增加的上内边距
     */
    public int rememberExtraTopPadding = AppColors.dimenY20;

    /**
    * Tab 选中时的字体颜色
    */
    public int tabSelectedColor = AppColors.textDark;

    /**
    * Tab 未选中时的字体颜色
    */
    public int tabUnselectedColor = AppColors.textNote;

    /**
    * Tab 文字大小
    */
    public int tabTextSize = AppColors.tabTextSize;

    /**
    * Tab 小文字大小
    */
    public int tabTextSizeSmall = AppColors.dimenTabTextSmall;

    /**
    * Tab 超小文字大小
    */
    public int tabTextSizeExtraSmall = AppColors.dimenY16;

    /**
    * Tab 分隔线颜色
    */
    public int tabDividerColor = AppColors.dividerGray;

    /**
    * Tab 分隔线宽度
    */
    public int tabDividerWidth = AppColors.dimenX1;

    /**
     * Tab 边距
     */
    public int tabEdgePadding = AppColors.tabEdgePadding;
    
    /**
    * Tab 分隔线高度
    */
    public int tabDividerHeight = AppColors.tabDividerHeight;

    /**
    * Tab 小分隔线高度
    */
    public int tabDividerHeightSmall = AppColors.tabDividerHeightSmall;

    /**
    * Tab 超小分隔线高度
    */
    public int tabDividerHeightExtraSmall = AppColors.dimenY24;

    /**
    * Tab 间隔大小
    */
    public int tabSpace = AppColors.dimenX50;
    
    /**
    * LoginWidget 的 Tab 部分 距离顶部的大小
    */
    public int loginWidgetTabMarginTop = AppColors.loginWidgetTabMarginTop;

    /**
    * LoginWidget 的 Tab 部分 距离右侧的大小
    */
    public int loginWidgetTabMarginRight = AppColors.loginWidgetTabMarginRight;
    
    /**
    * LoginWidget 的 Tab 部分 距离左侧的大小
    */
    public int loginWidgetTabMarginLeft = AppColors.loginWidgetTabMarginLeft;

    /**
    * LoginWidget 的 Tab 部分 距离底部的大小
    */
    public int loginWidgetTabMarginBottom = AppColors.loginWidgetTabMarginBottom;

    /**
     * 登录按钮背景颜色
     */
    public int loginButtonBackgroundColor = AppColors.yellowAccent;

    /**
     * 登录按钮文字颜色
     */
    public int loginButtonTextColor = AppColors.textSubtle;

    /**
     * 登录按钮按下时文字颜色
     */
    public int loginButtonTextColorPressed = AppColors.shadowDark;

    /**
     * 登录按钮禁用时文字颜色
     */
    public int loginButtonTextColorDisabled = AppColors.borderGray;

    /**
     * 登录按钮按下时背景颜色
     */
    public int loginButtonBackgroundColorPressed = AppColors.yellowTranslucent;

    /**
     * 登录按钮描边颜色
     */
    public int loginButtonStrokeColor = 0;

    /**
     * 登录按钮禁用时描边颜色
     */
    public int loginButtonStrokeColorDisabled = 0;

    /**
    * 登录按钮距离顶部距离
    */
    public int loginButtonMarginTop = AppColors.dimenY60;

    /**
    * "记住密码"和"忘记密码"的距离登录按钮的距离
    */
    public int bottomLayoutRememberForgotMarginTop = AppColors.bottomLayoutRememberForgotMarginTop;

    /**
     * 登录按钮宽度
     */
    public int loginButtonWidth = AppColors.dimenX380;

    /**
     * 登录按钮高度
     */
    public int loginButtonHeight = AppColors.loginButtonHeight;

    /**
     * 登录按钮文字大小
     */
    public int loginButtonTextSize = AppColors.dimenY22;

    /**
     * 忘记密码文字颜色
     */
    public int forgotPasswordTextColor = AppColors.textTertiary;

    /**
     * 忘记密码文字大小
     */
    public int forgotPasswordTextSize = AppColors.forgotPasswordTextSize;

    /**
     * 获取验证码按钮文字颜色
     */
    public int getCodeButtonTextColor = AppColors.borderLight;

    /**
     * LoginBottomLayout 总宽度
     */
    public int loginBottomLayoutWidth = AppColors.loginBottomLayoutWidth;

    /**
     * LoginBottomLayout 距离顶部距离
     */
    public int loginBottomLayoutMarginTop = AppColors.loginBottomLayoutMarginTop;

    /**
     * 登录方式切换控件-图标大小
     */
    public int loginMethodWidgetIconSize = AppColors.dimenY50;

    /**
     * 登录方式切换控件-文字大小
     */
    public int loginMethodWidgetTextSize = AppColors.dimenY14;

    /**
     * 登录方式切换控件-图标和文字的间距
     */
    public int loginMethodWidgetIconTextSpace = AppColors.loginMethodWidgetIconTextSpace;

    /**
     * 登录方式切换控件-文字颜色
     */
    public int loginMethodWidgetTextColor = AppColors.textSlate;

    /**
     * 密码可见图标（睁眼图标）- Drawable ID
     */
    public int passwordVisibleIcon = AppColors.iconEyeOpen;

    /**
     * 密码隐藏图标（闭眼图标）- Drawable ID
     */
    public int passwordHiddenIcon = AppColors.iconEyeClose;

    /**
     * 下拉列表框宽度
     */
    public int dropDownWidth = AppColors.dimenX420;

    /**
     * 下拉列表是否可滚动
     */
    public boolean dropDownScrollable = false;

    /**
     * 下拉列表是否有蒙层
     */
    public boolean dropDownMaskEnabled = false;

    /**
     * 下拉列表左上角圆角半径
     */
    public float dropDownCornerRadiusTopLeft = 6f;

    /**
     * 下拉列表右上角圆角半径
     */
    public float dropDownCornerRadiusTopRight = 6f;

    /**
     * 下拉列表左下角圆角半径
     */
    public float dropDownCornerRadiusBottomLeft = 6f;

    /**
     * 下拉列表右下角圆角半径
     */
    public float dropDownCornerRadiusBottomRight = 6f;

    /**
     * 下拉列表上间距
     */
    public int dropDownItemPaddingTop = AppColors.dropDownItemPaddingTop;

    /**
     * 下拉列表下间距
     */
    public int dropDownItemPaddingBottom = AppColors.dropDownItemPaddingBottom;

    /**
     * 下拉列表左间距
     */
    public int dropDownItemPaddingLeft = AppColors.dropDownItemPaddingLeft;

    /**
     * 下拉列表右间距
     */
    public int dropDownItemPaddingRight = AppColors.dropDownItemPaddingRight;

    /**
     * 下拉列表选中项是否高亮显示
     */
    public boolean dropDownSelectedHighlightEnabled = true;

    /**
     * 下拉列表上内边距
     */
    public int dropDownListPaddingTop = AppColors.dropDownListPaddingTop;

    /**
     * 下拉列表下内边距
     */
    public int dropDownListPaddingBottom = AppColors.dimenY10;

    /**
     * 重新登录头像大小
     */
    public int reloginAvatarSize = AppColors.dimenX100;

    /**
     * 重新登录头像距离顶部距离
     */
    public int reloginAvatarMarginTop = AppColors.reloginAvatarMarginTop;

    /**
     * 重新登录账户名称文字大小
     */
    public int reloginAccountNameTextSize = AppColors.reloginAccountNameTextSize;

    /**
     * 重新登录账户名称文字颜色
     */
    public int reloginAccountNameTextColor = AppColors.textNear;

    /**
     * 重新登录切换账号文字大小
     */
    public int reloginChangeAccountTextSize = AppColors.reloginChangeAccountTextSize;

    /**
     * 重新登录切换账号文字颜色
     */
    public int reloginChangeAccountTextColor = AppColors.orangeAccent2;
    
    /**
     * 密码提示文字大小
     */
    public int passwordTipsTextSize = AppColors.passwordTipsTextSize;
    
    /**
     * 密码提示文字距离输入框的距离
     */
    public int passwordTipsMarginTop = AppColors.dimenY8;
    
    /**
     * 密码提示文字颜色
     */
    public int passwordTipsTextColor = AppColors.textGrayMuted;
}
