/*
 * A row of single-digit input cells for a numeric code, with codeCount cells taken from the
 * acv_code_count attribute, defaulting to 6. init builds the EditTexts, and addCells gives each
 * one a key listener and a text watcher and adds it as a child. The watcher moves focus forward,
 * spreads a full-length paste across the cells and reports the joined code to the listener
 * whenever the last cell holds text, while the delete key clears a cell or steps back one. The
 * view takes every touch away from the cells and, on release, focuses the first empty one, and
 * onLayout spreads the cells evenly across the width.
 */
package com.meituan.ssologin.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

import unnamed.DrawableResIds3;
import unnamed.SsoUtils;
import unnamed.StyleableIds;

public class AuthCodeView extends ViewGroup
{
    private int codeCount = 6;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private ArrayList<EditText> editTexts;
    /**
     * Stays false until showSoftInput accepts a request from the global layout listener, so that
     * listener keeps trying on each layout pass until the keyboard has been shown once.
     */
    private boolean focusRequested = false;
    private OnCodeChangedListener codeChangedListener;

    public AuthCodeView(Context context)
    {
        this(context, null);
    }

    /**
     * Listeners are captured per index, so each cell knows its neighbours by position in
     * editTexts.
     */
    private void bindCell(final int cellIndex)
    {
        try
        {
            final EditText cellText = editTexts.get(cellIndex);
            cellText.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    try
                    {
                        if (event.getAction() == KeyEvent.ACTION_DOWN)
                        {
                            if (keyCode == KeyEvent.KEYCODE_DEL)
                            {
                                // Delete on a filled cell clears it; delete on an empty cell
                                // clears the previous cell and moves focus to it. Returning false
                                // still lets the EditText handle the key itself.
                                if (!TextUtils.isEmpty(editTexts.get(cellIndex).getText().toString()))
                                {
                                    editTexts.get(cellIndex).setText("");
                                }
                                else if (cellIndex > 0)
                                {
                                    editTexts.get(cellIndex - 1).setText("");
                                    editTexts.get(cellIndex - 1).requestFocus();
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    return false;
                }
            });

            cellText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        if (!TextUtils.isEmpty(s))
                        {
                            String string = s.toString();
                            // 整段粘贴时逐位分配
                            if (codeCount > 1 && s.length() == codeCount)
                            {
                                for (int i = 0; i < editTexts.size(); i++)
                                {
                                    editTexts.get(i).setText(string.substring(i, i + 1));
                                }
                            }
                            else
                            {
                                // Text longer than one character but not a full code is cut to its
                                // first character, for example two typed characters in the
                                // unfiltered first cell.
                                if (string.length() > 1)
                                {
                                    cellText.setText(string.substring(0, 1));
                                }
                                //焦点切换
                                if (cellIndex < editTexts.size() - 1)
                                {
                                    editTexts.get(cellIndex + 1).requestFocus();
                                }
                                // Runs after any edit while the last cell is filled, so changing
                                // an earlier cell after the code is complete reports the code
                                // again; for example, typing 4 into the sixth of six cells reports
                                // all six digits joined.
                                if (!TextUtils.isEmpty(editTexts.get(codeCount - 1).getText()))
                                {
                                    StringBuilder sb = new StringBuilder();
                                    for (int j = 0; j < editTexts.size(); j++)
                                    {
                                        sb.append(editTexts.get(j).getText().toString());
                                    }
                                    if (codeChangedListener != null)
                                    {
                                        codeChangedListener.onCodeChanged(sb.toString());
                                    }
                                }
                            }
                        }
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }
        catch (Exception e)
        {
        }
    }

    private void init(Context context, AttributeSet attributeSet)
    {
        // Each cell is 40dp wide and 60dp high, and onLayout uses these same values.
        cellWidth = (int) SsoUtils.dipToPxInt(40, getResources().getDisplayMetrics());
        cellHeight = (int) SsoUtils.dipToPxInt(60, getResources().getDisplayMetrics());
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.AuthCodeView);
        // The cell count is read before any cell is created and fixes the size of editTexts for
        // the life of the view.
        codeCount = typedArray.getInt(StyleableIds.AuthCodeView_acv_code_count, 6);
        editTexts = new ArrayList<>();
        for (int i = 0; i < codeCount; i++)
        {
            SSOAuthCodeEdit authCodeEdit = new SSOAuthCodeEdit(context);
            authCodeEdit.setGravity(Gravity.CENTER);
            authCodeEdit.setTextSize(27);
            authCodeEdit.setMaxLines(1);
            authCodeEdit.setTextColor(Color.parseColor("#333333"));
            authCodeEdit.setBackgroundResource(DrawableResIds3.auth_code_edit_bg);
            authCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Only the first cell has no one-character limit, so a pasted full code can arrive
            // there whole and be split by the watcher.
            if (i > 0)
            {
                authCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            }
            authCodeEdit.setWidth(cellWidth);
            authCodeEdit.setHeight(cellHeight);
            editTexts.add(authCodeEdit);
        }
        typedArray.recycle();
        addCells();
    }

    private void addCells()
    {
        for (int i = 0; i < editTexts.size(); i++)
        {
            bindCell(i);
            addView(editTexts.get(i));
        }
        //展示键盘
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (!focusRequested)
                {
                    // SHOW_IMPLICIT is used for this automatic first request; the later calls pass
                    // 0.
                    focusRequested = showKeyboard(editTexts.get(0), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * 展示键盘
     *
     * @return 是否请求到键盘
     */
    private boolean showKeyboard(EditText textField, int flag)
    {
        textField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(textField, flag);
    }

    public AuthCodeView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public AuthCodeView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // The gap is what is left after all cells, split over the codeCount-1 spaces between them;
        // for example, a width of 300 with six 40px cells gives (300-240)/5 = 12, so cells start
        // at 0, 52, 104, 156, 208 and 260, and the last one ends flush at 300.
        int space = codeCount > 1 ? (getMeasuredWidth() - cellWidth * codeCount) / (codeCount - 1) : 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View childView = getChildAt(i);
            int viewLeft = i * (cellWidth + space);
            childView.layout(viewLeft, 0, viewLeft + cellWidth, cellHeight);
        }
    }

    public String getAuthCode()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < editTexts.size(); i++)
        {
            sb.append(editTexts.get(i).getText().toString());
        }
        return sb.toString();
    }

    /**
     * Empties every cell, through the same watchers, then puts focus and the keyboard on the first
     * cell.
     */
    public void clear()
    {
        for (int i = 0; i < editTexts.size(); i++)
        {
            editTexts.get(i).setText("");
        }
        editTexts.get(0).requestFocus();
        showKeyboard(editTexts.get(0), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Every touch is taken from the child EditTexts and passed to onTouchEvent, so the user
        // cannot pick a cell directly.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        for (int i = 0; i < editTexts.size(); i++)
        {
            measureChild(getChildAt(i), getMeasuredWidth(), getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // On release, focus and the keyboard go to the first empty cell; every touch is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            for (int i = 0; i < editTexts.size(); i++)
            {
                if (TextUtils.isEmpty(editTexts.get(i).getText().toString()))
                {
                    showKeyboard(editTexts.get(i), 0);
                    return true;
                }
                showKeyboard(editTexts.get(codeCount - 1), 0);
            }
        }
        return true;
    }

    /**
     * Sets the listener that receives the joined code from the text watcher.
     */
    public void setOnCodeInputDown(OnCodeChangedListener codeChangedListener)
    {
        this.codeChangedListener = codeChangedListener;
    }

    public void focusFirstInput()
    {
        showKeyboard(editTexts.get(0), 0);
    }

    public interface OnCodeChangedListener
    {
        void onCodeChanged(String s);
    }
}
