/*
 * Draws the keys of an Android KeyboardView itself. onDraw walks the key list cached by
 * setKeyboard and paints each key's background, centered icon and centered label. Nothing is drawn
 * until setContext supplies a context. Background and label style follow the key's first code: -4
 * gets the done backgrounds and a white label, -5 and -1 get special backgrounds, and all others
 * share two cached backgrounds. setKeyboard also builds a preview popup sized from the first key,
 * and closing dismisses it.
 */
package com.sankuai.ng.common.posui.widgets.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ColorResources7;
import unnamed.DrawableIds8;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.ViewIds;

public class CustomKeyboardView extends KeyboardView {

    /**
     * Multipliers on the first key's size for the preview popup; a 100x80 key gives a 140x116
     * popup.
     */
    private final float previewWidthScale = 1.4f;
    private final float previewHeightScale = 1.45f;
    private final int[] windowLocation = new int[2];
    /**
     * Set only through setContext. drawKey returns early while it is null, and setKeyboard with
     * keys needs it set first because showKeyPreview inflates through it.
     */
    private Context context;
    private PopupWindow popup;
    private TextView previewText;
    /**
     * When true, keys whose first code is 95 are skipped entirely.
     */
    public boolean hidePlaceholder = false;
    /**
     * Maps each key's first code to its position in keys; when codes repeat, the later key's index
     * wins.
     */
    private HashMap<Integer, Integer> keyIndexByCode = new HashMap<>();
    private List<Keyboard.Key> keys = new ArrayList<>();
    private float labelTextSize;

    private int labelColor;
    private TextPaint labelPaint;
    private Drawable pressedKeyDrawable;
    private Drawable normalKeyDrawable;
    private View parentView;
    private KeyboardVisibilityListener visibilityListener;
    private int currentCode;
    private boolean hasCurrentKey;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        labelTextSize = context.getResources().getDimension(ResourceIds.yn18);
        labelColor = context.getResources().getColor(ColorResources7.widgetTitleColor);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawKey(Keyboard.Key key, Canvas canvas) {
        if (key == null || canvas == null || context == null) {
            return;
        }

        if (hidePlaceholder) {
            if (key.codes[0] == 95) {
                return;
            }
        }

        boolean isPressed = false;
        // A key draws pressed while it is held, or while hasCurrentKey is set and its first code
        // equals currentCode. In the latter case every key sharing that code draws pressed.
        if ((key.codes[0] == currentCode && hasCurrentKey) || key.pressed) {
            isPressed = true;
        }

        // Has to run before drawText below: the paint is shared by all keys, so its size and
        // colour are reset for this key's code each time.
        updateKeyLabelStyle(key.codes);
        Drawable keyDrawable = selectKeyDrawable(context, isPressed, key.codes);
        // Bounds are the key rectangle moved one pixel down; a 100x60 key at (10,20) gets
        // (10,21,110,81).
        keyDrawable.setBounds(key.x, key.y + 1, key.x + key.width, key.y + key.height + 1);
        keyDrawable.draw(canvas);

        Drawable icon = key.icon;
        if (icon != null) {
            // Centers the icon by its intrinsic size: a 100-wide key at x=10 with a 40-wide icon
            // gives left 40 and right 80.
            int left = key.x + (key.width - icon.getIntrinsicWidth()) / 2;
            int top = key.y + (key.height - key.icon.getIntrinsicHeight()) / 2;
            int right = key.x + (key.width + key.icon.getIntrinsicWidth()) / 2;
            int bottom = key.y + (key.height + key.icon.getIntrinsicHeight()) / 2;
            key.icon.setBounds(left, top, right, bottom);
            key.icon.draw(canvas);
        }

        CharSequence label = key.label;
        if (label != null) {
            int labelX = key.x + key.width / 2;
            // The baseline sits half the constructor's text size below the vertical middle,
            // whatever size the paint now has; y=20, height 60 and size 18 give 20+30+9=59.
            int labelY = (int) (key.y + key.height / 2 + labelTextSize / 2);
            canvas.drawText(label.toString(), labelX, labelY, labelPaint);
        }
    }

    /**
     * Only the two plain-key backgrounds are cached and reused for every plain key, and drawKey
     * resets their bounds right before each draw. Codes -4, -5 and -1 fetch a drawable from
     * resources on every call.
     */
    private Drawable selectKeyDrawable(Context context, boolean pressed, int[] codes) {
        //特殊按键
        if (codes[0] == -4) {
            if (pressed) {
                return context.getResources().getDrawable(DrawableIds8.posui_keyboard_done_pressed);
            } else {
                return context.getResources().getDrawable(DrawableIds8.posui_keyboard_done_normal);
            }
        } else if (codes[0] == -5 || codes[0] == -1) {
            if (pressed) {
                return context.getResources().getDrawable(DrawableIds8.posui_key_pressed);
            } else {
                return context.getResources().getDrawable(DrawableIds8.posui_special_key_normal);
            }
        } else {
            if (pressed) {
                if (pressedKeyDrawable == null) {
                    pressedKeyDrawable = context.getResources().getDrawable(DrawableIds8.posui_key_pressed);
                }
                return pressedKeyDrawable;
            } else {
                if (normalKeyDrawable == null) {
                    normalKeyDrawable = context.getResources().getDrawable(DrawableIds8.posui_key_normal);
                }
                return normalKeyDrawable;
            }
        }
    }

    /**
     * Only builds the popup on the first call, at the given size and with touches off. It never
     * shows the popup or fills previewText, and later calls keep the first size.
     */
    @SuppressLint("InflateParams")
    private void showKeyPreview(int keyWidth, int keyHeight) {
        if (popup == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View container = inflater.inflate(LayoutIds.posui_view_key_preview, null);
            previewText = (TextView) container.findViewById(ViewIds.preview_text);
            popup = new PopupWindow(container, keyWidth, keyHeight);
            popup.setTouchable(false);
        }
    }

    /**
     * 根据类型设置不同的字体和颜色
     */
    private void updateKeyLabelStyle(int[] codes) {
        // Code -4 gets the yn18 size and a white colour; every other code gets yn22 and the title
        // colour, so both properties are set on each call.
        if (codes[0] == -4) {
            labelPaint.setTextSize(context.getResources().getDimension(ResourceIds.yn18));
            labelPaint.setColor(context.getResources().getColor(ColorResources7.widgetBaseWhite));
        } else {
            labelPaint.setTextSize(context.getResources().getDimension(ResourceIds.yn22));
            labelPaint.setColor(context.getResources().getColor(ColorResources7.widgetTitleColor));
        }
    }

    /**
     * Also dismisses the preview popup, skipping it when it was never created or is not showing.
     */
    @Override
    public void closing() {
        super.closing();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Does not call super.onDraw, so only the keys drawn here appear.
     */
    @Override
    public void onDraw(Canvas canvas) {
        for (Keyboard.Key key : keys) {
            drawKey(key, canvas);
        }
    }

    /**
     * INVISIBLE and GONE both report false; changedView may be an ancestor rather than this view.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        // An empty keyboard leaves the popup and the code index untouched.
        super.setKeyboard(keyboard);
        this.keys = keyboard.getKeys();

        if (keys.size() > 0) {
            showKeyPreview((int) (keys.get(0).width * previewWidthScale), (int) (keys.get(0).height * previewHeightScale));
            //保存每个键的索引
            for (int i = 0; i < keys.size(); i++) {
                keyIndexByCode.put(keys.get(i).codes[0], i);
            }
        }
    }

    public int getCurrentCode() {
        return currentCode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyboardVisibilityListener(KeyboardVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
