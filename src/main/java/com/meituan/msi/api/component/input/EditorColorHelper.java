/*
 * Recolors an EditText's text cursor, selection handles and selection highlight. The cursor and
 * handle setters branch on the platform level. From API 29 (Q) they mutate the drawables from the
 * public getters, apply an SRC_IN blend filter plus a tint, and set them back. On API 28 (P) they
 * return without changes. Below that they read a resource id from a private TextView field, load
 * and tint that drawable, and write it by reflection into the object held in the widget's mEditor
 * field, using findEditorClass to pick the class whose declared fields are written.
 */
package com.meituan.msi.api.component.input;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import unnamed.FeatureFlags;
import unnamed.GrayscaleSwitch;
import unnamed.ColorCompat;

class EditorColorHelper {
    /**
     * Target widget; every setter reads its drawables from and writes the results back to this one
     * view.
     */
    private final EditText editText;

    EditorColorHelper(@NonNull EditText editText) {
        this.editText = editText;
    }

    /**
     * Private TextView fields holding the left, right and center handle resource ids; entry i
     * pairs with selectHandleFieldNames[i], so both arrays must keep the same length and order.
     */
    private static final String[] selectHandleResNames = new String[]{
            "mTextSelectHandleLeftRes",
            "mTextSelectHandleRightRes",
            "mTextSelectHandleRes"
    };

    /**
     * Fields on the editor object that receive the recolored handle drawables; entry i is written
     * with the drawable loaded from selectHandleResNames[i].
     */
    private static final String[] selectHandleFieldNames = new String[]{
            "mSelectHandleLeft",
            "mSelectHandleRight",
            "mSelectHandleCenter"
    };

    /**
     * Walks up the editor instance's class chain until it reaches the class named
     * android.widget.Editor, because getDeclaredField only finds fields declared on that exact
     * class, not inherited ones. For a null editor, or a chain that never reaches that name, it
     * returns Object.class, so the caller's getDeclaredField throws NoSuchFieldException and the
     * caller's catch ends the attempt.
     */
    private Class findEditorClass(Object editor) {
        Class editorClass = editor == null ? null : editor.getClass();
        while (editorClass != null && !"android.widget.Editor".equals(editorClass.getName())) {
            editorClass = editorClass.getSuperclass();
        }
        return editorClass == null ? Object.class : editorClass;
    }

    /**
     * 设置光标颜色
     */
    protected void setCursorColor(@Nullable Integer cursorColor) {
        // A null color leaves the current cursor untouched; unlike the handle setter there is no
        // path that clears a previous tint.
        if (cursorColor == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            final Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                // mutate gives this widget its own drawable state, so the filter and tint do not
                // spread to other views sharing the same cursor resource.
                Drawable newCursor = cursor.mutate();
                newCursor.setColorFilter(new BlendModeColorFilter(cursorColor,BlendMode.SRC_IN));
                newCursor.setTint(cursorColor);
                editText.setTextCursorDrawable(newCursor);
            }
            return;
        }
        // On API 28 the method returns without recoloring, so neither the public setter nor the
        // reflective path runs.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            return;
        }
        // 低版本通过反射替换 Editor 中的 mCursorDrawable
        try {
            // 拿到资源 id
            Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorResField.setAccessible(true);
            int resId = cursorResField.getInt(editText);
            // A zero id means no cursor resource is set on the widget, so there is nothing to
            // tint.
            if (resId == 0) {
                return;
            }
            // 根据 id 拿到对应资源 drawable
            Drawable cursor = ColorCompat.getDrawable(editText.getContext(), resId);
            if (cursor == null) {
                return;
            }
            Drawable tintCursor = cursor.mutate();
            tintCursor.setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
            tintCursor.setTint(cursorColor);

            // 构造新的 mCursorDrawable
            Drawable[] drawables = {tintCursor, tintCursor};

            // 写入 Editor
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field cursorField = findEditorClass(editor).getDeclaredField("mCursorDrawable");
            cursorField.setAccessible(true);
            // If any field lookup fails or access is refused, the catch below swallows the
            // exception and the cursor keeps its previous drawable.
            cursorField.set(editor, drawables);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    /**
     * 设置选择滑块颜色
     */
    public void setSelectionHandleColor(@Nullable Integer selectionHandleColor) {
        // When both the feature flag and this GrayscaleSwitch key are enabled, the method returns
        // before touching any handle.
        if (FeatureFlags.instance.isEnabled() && GrayscaleSwitch.isEnabled("1222400_85248369_setSelectionHandleColor")) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            Drawable selectHandleCenter = editText.getTextSelectHandle().mutate();
            Drawable selectHandleLeft = editText.getTextSelectHandleLeft().mutate();
            Drawable selectHandleRight = editText.getTextSelectHandleRight().mutate();
            // A non-null color applies an SRC_IN filter and a tint to all three handles; null
            // clears both, so the handles go back to their unfiltered drawables.
            if (selectionHandleColor != null) {
                BlendModeColorFilter colorFilter = new BlendModeColorFilter(selectionHandleColor, BlendMode.SRC_IN);
                selectHandleCenter.setColorFilter(colorFilter);
                selectHandleLeft.setColorFilter(colorFilter);
                selectHandleRight.setColorFilter(colorFilter);
                selectHandleCenter.setTint(selectionHandleColor);
                selectHandleLeft.setTint(selectionHandleColor);
                selectHandleRight.setTint(selectionHandleColor);
            } else {
                selectHandleCenter.clearColorFilter();
                selectHandleLeft.clearColorFilter();
                selectHandleRight.clearColorFilter();
                selectHandleCenter.setTintList(null);
                selectHandleLeft.setTintList(null);
                selectHandleRight.setTintList(null);
            }
            // Setting the mutated drawables back on the widget is what makes the new colors take
            // effect on the handles.
            editText.setTextSelectHandle(selectHandleCenter);
            editText.setTextSelectHandleLeft(selectHandleLeft);
            editText.setTextSelectHandleRight(selectHandleRight);
            return;
        }
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            return;
        }
        // 低版本通过反射重新设置 Editor 中的选择滑块
        for (int i = 0; i < selectHandleResNames.length; i++) {
            try {
                // 拿到资源 id
                Field selectHandleResField = TextView.class.getDeclaredField(selectHandleResNames[i]);
                selectHandleResField.setAccessible(true);
                int resId = selectHandleResField.getInt(editText);
                // A zero id ends the whole method, not just this pass, so handles later in the
                // order keep their current drawables.
                if (resId == 0) {
                    return;
                }
                // 根据 id 拿到对应资源 drawable
                Drawable selectHandle = ColorCompat.getDrawable(editText.getContext(), resId).mutate();
                if (selectionHandleColor != null) {
                    selectHandle.setColorFilter(selectionHandleColor, PorterDuff.Mode.SRC_IN);
                } else {
                    selectHandle.clearColorFilter();
                }

                // 写入 Editor
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(editText);
                Field selectHandleField = findEditorClass(editor).getDeclaredField(selectHandleFieldNames[i]);
                selectHandleField.setAccessible(true);
                // A failed lookup in this pass is caught below and the loop continues with the
                // next handle.
                selectHandleField.set(editor, selectHandle);
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        }
    }

    /**
     * 设置选择高亮颜色
     */
    protected void setHighlightColor(@Nullable Integer color) {
        // Only a non-null color changes the highlight; null keeps the current one, and no
        // platform-level branching is needed here.
        if (color == null) {
            return;
        }
        editText.setHighlightColor(color);
    }
}
