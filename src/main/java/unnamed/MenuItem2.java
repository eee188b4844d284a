/*
 * Holds a menu entry's name, index, count, summary, hint, label and icon. Only label has a setter;
 * index, count and name come from either constructor, and summary and hint only from the
 * five-argument one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class MenuItem2 {

    private String name;
    /**
     * count and iconDrawable are transient, so serializers that honour the modifier leave them
     * out.
     */
    private transient int count;
    private String label;

    private transient Drawable iconDrawable;
    private String summary;
    private int index;
    private String hint;

    public MenuItem2(){}
    public MenuItem2( int index,int count, String name) {
        this.index=index;
        this.count=count;
        this.name=name;
    }
    public MenuItem2(int index, int count, String name, String summary,String hint) {
        this.index = index;
        this.count = count;
        this.name = name;
        this.summary = summary;
        this.hint=hint;
    }



    public int getCount() {
        return count;
    }


    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return iconDrawable;
    }

    public String getSummary() {
        return summary;
    }

    public int getIndex() {
        return index;
    }

    public String getHint() {
        return hint;
    }
    public void setLabel(String label){
        this.label=label;
    }
}
