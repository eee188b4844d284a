/*
 * Serializable bean for a preview request: an image list, an index, an event number and an action
 * code, all plain get/set fields with no checks between them; toString prints every field.
 */
package com.meituan.sankuai.ImagePicker.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewImage implements Serializable {

    /**
     * Action codes meant for the action field; the setter accepts any int, so nothing limits
     * action to these four values.
     */
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SELECT_IMEGE = 2;
    public static final int ACTION_SHOW = 0;

    public static final int ACTION_TAKE_PHOTO = 3;

    private int event;
    private ArrayList<ImageItem> previewSource;
    private int index;
    /**
     * Starts as ACTION_SHOW, so an object whose setAction is never called reports the show action.
     */
    private int action = ACTION_SHOW;

    public int getAction() {
        return action;
    }

    public int getEvent() {
        return event;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<ImageItem> getPreviewSource() {
        return previewSource;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPreviewSource(ArrayList<ImageItem> previewSource) {
        this.previewSource = previewSource;
    }

    @Override
    public String toString() {
        return "PreviewImage{" + "event=" + event + ", previewSource=" + previewSource + ", index=" + index +
                ", action=" + action + '}';
    }
}
